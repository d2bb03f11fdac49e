/*
 * Shows the post grid and owns list state that the rest of the app reaches through statics: the
 * adapter, paging counters, drawer arrow, bar views and message area. onCreate binds those views,
 * builds a GridAdapter over config.postItems and starts a PostsRefreshThread for page one.
 * Swipe-to-refresh does the same through a new PostsListLoaderThread. loadPosts turns a JSON
 * response into CommentItems appended to config.postItems, caches the first page in preferences,
 * and shows an error or end-of-content message when parsing fails. Load-more and refresh are
 * started by static methods that each start a new thread.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyGridView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pageslist extends allactivity implements SwipeRefreshLayout.OnRefreshListener
{
	int columnWidth;
	int pageOffset = 0;
	public static String currentCategory;
	static DrawerArrowDrawable drawerArrow;
	boolean loading = false;
	static boolean drawerOpen = false;
	Boolean refreshing = false;
	public Boolean hasMore = false;
	Boolean emptyState = false;
	Boolean errorState = false;
	Boolean offlineState = false;

	int retryCount = 0;
	Boolean loadingFlag = false;
	PostsListLoaderThread refreshTask = new PostsListLoaderThread();

	private int transitionEffect = 8;
	static LinearLayout actionBarLayout;
	static TextView titleText;
	static LinearLayout messageZone;
	static TextView errorText;
	static Animation fadeInAnimation;
	static Animation fadeOutAnimation;
	/**
	 * Page counter: reset to 1 on create and on refresh, and stepped back by loadPosts when the
	 * response is null.
	 */
	static Integer pageNumber = 1;
	/**
	 * Checked by PagerHost before it fetches the next page; set when the server answers
	 * "nomoreexist" or when the response is null.
	 */
	public static boolean noMoreContent = false;
	private WebView statisticsView;
	static SwipeRefreshLayout refreshLayout;
	static SmoothProgressBar progressBar;
	public static ArrayAdapter postAdapter;
	static JazzyGridView postGrid;
	static ArrayList postIds;
	static ArrayList postTitles;
	static LinearLayout catchZone;
	static ImageView newPostButton;
	static ImageView drawerIndicator;
	static ImageView logoView;
	static boolean isLoading = false;
	static String postsJson;

	private void setTransitionEffect(final int val)
	{
		transitionEffect = val;
	}

	/**
	 * Empties the adapter and clears config's list references before finishing, then applies a
	 * fade through config.currentActivity.
	 */
	private void closeList()
	{
		postAdapter.clear();
		config.secondListView = null;
		config.mainListView = null;
		refreshLayout.setRefreshing(false);
		finish();

		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * A fresh load (isLoadMore false) first resets the list and config.cachedNews, while a
	 * load-more appends. With isOffline set, the response argument is ignored and the first page
	 * last cached in preferences is used instead.
	 */
	public static void loadPosts(final String response, final boolean isLoadMore, final boolean isOffline)
	{
		String selectedResponse = response;

		if (isOffline)
		{
			selectedResponse = config.preferences.getString("LAST_POST_CONTENTS", "");
		}

		if (selectedResponse != null)
		{
			if (!isLoadMore)
			{
				postAdapter.clear();

				config.cachedNews = new JSONArray();
			}


			final JSONArray jsonArray;
			try
			{
				// A body that is not JSON, such as "nomoreexist", throws here and lands in the
				// catch, which is how the end-of-content answer is recognised.
				jsonArray = new JSONArray(selectedResponse);
				config.postsArray = jsonArray;

				// Only a fresh first page is saved here, so offline loads replay that page.
				if (!isLoadMore)
				{
					final SharedPreferences.Editor editor = config.preferences.edit();
					editor.putString("LAST_POST_CONTENTS", selectedResponse);
					editor.commit();
				}

				for (int i = 0; i < jsonArray.length(); i++)
				{

					config.cachedNews.put(jsonArray.getString(i));

					final JSONObject newsEntry = new JSONObject(jsonArray.getString(i));

					final CommentItem item = new CommentItem();

					// The first item carries the whole response, which PagerHost parses for the
					// slider when it binds position 0; every other item gets an empty string. On a
					// load-more, the new page's first item also carries that page's response.
					if (i == 0)
					{
						item.listJson = selectedResponse;
						if (!isLoadMore)
						{
							final SharedPreferences.Editor editor = config.preferences.edit();
							// Only the first entry of a fresh load records its id under this
							// second preference key.
							editor.putInt("LAST_POST_ID_NUMBER_WIDGET", newsEntry.getInt("id"));
							editor.commit();
						}
					}
					else
					{
						item.listJson = "";
					}
					// A missing field throws in the middle of the loop; the items added so far
					// stay in config.postItems, but notifyDataSetChanged below is skipped.
					item.postId = (newsEntry.getString("id"));
					item.title = newsEntry.getString("title");

					item.coverUrl = newsEntry.getString("thumbnail");
					item.commentCount = newsEntry.getString("countcomments");
					item.timeAgo = newsEntry.getString("timeago");
					item.categoryName = newsEntry.getString("categoryname");
					item.authorName = newsEntry.getString("authorname");

					item.content = newsEntry.getString("postcontent");

					item.mp3_320Url = newsEntry.getString("mp3_320");
					item.mp3_128Url = newsEntry.getString("mp3_128");
					item.oggUrl = newsEntry.getString("ogg");
					item.mp4_480Url = newsEntry.getString("mp4_480");
					item.mp4_720Url = newsEntry.getString("mp4_720");
					item.mp4_1080Url = newsEntry.getString("mp4_1080");
					item.albumSongsUrl = newsEntry.getString("allbumsongsurl");
					item.albumSongsName = newsEntry.getString("allbumsongsname");
					item.albumSongsNameFa = newsEntry.getString("allbumsongsnamefa");
					item.albumZip = newsEntry.getString("zipalbumz");
					item.artist = newsEntry.getString("artist");
					item.name = newsEntry.getString("name");
					item.artistFa = newsEntry.getString("artistfa");
					item.nameFa = newsEntry.getString("namefa");

					item.postLikeCount = newsEntry.getInt("postlikecount");
					item.postLikeStatus = newsEntry.getBoolean("postlikestatus");
					item.postViewsCount = newsEntry.getString("postviewscount");

					config.postItems.add(item);
				}

				// An empty array also throws here, so a page with no entries goes to the catch
				// just as invalid JSON does.
				final JSONObject latestPostItem = new JSONObject(jsonArray.getString(0));

				// Stores the newest id only when it is greater than config.lastPostId, for example
				// 120 against 118.
				if(latestPostItem.getInt("id") > config.lastPostId)
				{
					final SharedPreferences.Editor editor = config.preferences.edit();
					editor.putInt("LAST_POST_ID_NUMBER", latestPostItem.getInt("id"));
					editor.commit();
				}


				postAdapter.notifyDataSetChanged();

				// After a fresh load, the slide count equals the adapter's row count and the
				// slider restarts at index 0.
				if (!isLoadMore)
				{
					HomeViews.slideCount = postAdapter.getCount();
					HomeViews.currentSlide = 0;
				}
			}
			catch (final JSONException e)
			{
				// Fresh loads report in the message area and load-mores in a toast. For a fresh
				// load, being offline shows the offline text, "nomoreexist" shows the no-content
				// text and anything else shows a retry hint; only "nomoreexist" sets
				// noMoreContent.
				if (!isLoadMore)
				{
					if (config.isNetworkConnected())
					{
						if (!selectedResponse.equals("nomoreexist"))
						{
							errorText.setText(config.appContext.getString(R.string.SomeProbleminconnection) + "\n" + config.appContext.getString(R.string.PleaseRefreshList));
							messageZone.setVisibility(View.VISIBLE);
							messageZone.setAnimation(fadeInAnimation);
							noMoreContent = false;
						}
						else
						{
							errorText.setText(config.appContext.getString(R.string.CurrentlyNoExistAnyContentForShow));
							messageZone.setVisibility(View.VISIBLE);
							messageZone.setAnimation(fadeInAnimation);
							noMoreContent = true;
						}
					}
					else
					{
						errorText.setText(config.appContext.getString(R.string.offlineerror));
						messageZone.setVisibility(View.VISIBLE);
						messageZone.setAnimation(fadeInAnimation);
						noMoreContent = false;
					}
				}
				else
				{
					if (!selectedResponse.equals("nomoreexist"))
					{
						ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.SomeProbleminconnection) + "\n" + config.appContext.getString(R.string.PleaseRefreshList), true);
						noMoreContent = false;
					}
					else
					{
						ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.NoMoreContent), true);
						noMoreContent = true;
					}
				}
				e.printStackTrace();
			}
		}
		else
		{
			// A null response marks the end: further load-mores stop and the page counter steps
			// back, for example from 3 to 2.
			noMoreContent = true;
			pageNumber--;
		}
	}

	/**
	 * Each call starts a new thread; PagerHost gates its calls only on noMoreContent.
	 */
	public static void startFetchingPosts()
	{
		new Thread(new LoadMorePostsRunnable()).start();
	}

	public static void refreshPosts()
	{
		// Closes the slide menu on the calling thread before the background refresh starts;
		// main.slideMenu must already be set.
		main.slideMenu.close(true);
		new Thread(new RefreshPostsRunnable()).start();
	}

	public static void loadMorePosts()
	{
		new Thread(new LoadMorePostsSimpleRunnable()).start();
	}

	@Override
	public void onRefresh()
	{


		config.cancelNotification(20);

		// A new loader is built on every refresh instead of reusing the one from the previous
		// refresh.
		refreshTask = new PostsListLoaderThread();
		refreshTask.setAdapter(postAdapter);
		refreshTask.setHideAnimation(fadeOutAnimation);
		refreshTask.setShowAnimation(fadeInAnimation);
		// Every refresh resets the category id and the search query to fixed values.
		config.categoryId = "93061";
		refreshTask.setMessageView(errorText);
		refreshTask.setEmptyView(messageZone);
		refreshTask.setResponse(currentCategory);
		pageNumber = 1;
		refreshTask.setRefreshLayout(refreshLayout);

		config.searchQuery = "";

		noMoreContent = false;
		// Passes offlineState as the loader's first-load flag.
		refreshTask.setFirstLoadDone(offlineState);
		refreshTask.start();
	}

	@Override
	public void onBackPressed()
	{
		// When the drawer is open, back closes it and resets the arrow; otherwise a UiPostThread
		// starts and the list closes.
		if (drawerOpen)
		{
			drawerOpen = false;
			drawerArrow.setMirrored(drawerOpen);
			drawerArrow.setProgress(0);
			main.slideMenu.close(true);
		}
		else
		{
			(new UiPostThread()).start();
			closeList();
		}
	}


	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		// Order matters: the static views assigned here are read by main.onCreate, PagerHost and
		// loadPosts, so all of them are set before the fetch that starts at the end.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pageslist);

		catchZone = (LinearLayout)findViewById(R.id.catchzone);
		postIds = new ArrayList();
		postTitles = new ArrayList();

		messageZone = (LinearLayout) findViewById(R.id.msgZone);
		errorText = (TextView) findViewById(R.id.errorMSG);
		errorText.setTextColor(config.textColor);
		if (config.themeColorGradient.equals("noshow"))
		{
			errorText.setBackgroundColor(config.themeColor);
		}
		else
		{
			config.setGradientBackground(errorText, config.gradientStartColor, config.gradientEndColor);
		}
		errorText.setTypeface(config.iranSansFont);
		fadeInAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_out);

		final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0xFF616261, 0xFF131313});


		// Loads a remote statistics page with JavaScript enabled, using the package name as the
		// user agent.
		statisticsView = (WebView) findViewById(R.id.mainstatistics);
		statisticsView.getSettings().setDefaultTextEncodingName("utf-8");
		statisticsView.getSettings().setJavaScriptEnabled(true);
		statisticsView.getSettings().setAppCacheEnabled(false);
		statisticsView.getSettings().setUserAgentString(config.packageName);
		statisticsView.getSettings().setSupportMultipleWindows(true);
		statisticsView.getSettings().setPluginState(WebSettings.PluginState.ON);
		statisticsView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		statisticsView.loadUrl("http://media-portal.example/wp-content/plugins/presstech/app/statistics.php");

		actionBarLayout = (LinearLayout) findViewById(R.id.actionBar);
		actionBarLayout.setBackgroundColor(config.themeColor);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
		refreshLayout.setOnRefreshListener(this);

		progressBar = (SmoothProgressBar) findViewById(R.id.progressLoading);

		if (config.themeColorGradient.equals("noshow"))
		{
			progressBar.setSmoothProgressDrawableColor(config.themeColor);
		}
		else
		{
			config.setProgressGradient(progressBar, config.gradientStartColor, config.gradientEndColor);
		}
		progressBar.setVisibility(View.GONE);


		config.setRefreshColors(refreshLayout);

		drawerIndicator = (ImageView) findViewById(R.id.drawer_indicator);
		newPostButton = (ImageView) findViewById(R.id.btnNewPost);

		final Resources res = getResources();
		drawerArrow = new DrawerArrowDrawable(res);

		drawerIndicator.setImageDrawable(drawerArrow);

		drawerIndicator.setOnClickListener(new DrawerToggleClickListener(this));

		final DisplayMetrics displayMetrics = config.appContext.getResources().getDisplayMetrics();
		final int screenWidth = displayMetrics.widthPixels;

		// Phones get a quarter of the width and tablets three quarters: 720 px gives 180, and 1600
		// px gives (1600/4)*3 = 1200.
		if (!config.isTablet())
		{
			columnWidth = displayMetrics.widthPixels / 4;
		}
		else
		{
			columnWidth = displayMetrics.widthPixels / 4 * 3;
		}

		config.cancelNotification(20);

		titleText = (TextView) findViewById(R.id.max_title);

		titleText.setTypeface(config.iranSansFont);
		titleText.setTextColor(config.textColor);
		titleText.setText(config.appTitle);
		titleText.setOnClickListener(new AllCategoryClickListener(this));


		// Notifies any adapter left from an earlier instance before it is replaced below.
		if (postAdapter != null)
		{
			postAdapter.notifyDataSetChanged();
		}


		postGrid = (JazzyGridView) findViewById(R.id.jazzyGridViewMusic);
		// Phones get two columns; tablets keep the column count from the layout.
		if (!config.isTablet())
		{
			postGrid.setNumColumns(2);
		}

		postGrid.setFastScrollEnabled(config.fastScroll);
		postGrid.setFastScrollAlwaysVisible(config.fastScroll);

		postGrid.setFastScrollEnabled(config.fastScroll);
		postGrid.setFastScrollAlwaysVisible(config.fastScroll);
		postGrid.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		postGrid.setTransitionEffect(config.listEffectIndex);
		config.mainListView = postGrid;

		// The adapter wraps the shared config.postItems list that loadPosts appends to.
		postAdapter = new GridAdapter(config.postItems);

		if (postAdapter != null)
		{
			postAdapter.notifyDataSetChanged();
		}

		postGrid.setAdapter(postAdapter);

		// Restores the saved transition effect, defaulting to 8 when the key is absent.
		if (savedInstanceState != null)
		{
			transitionEffect = savedInstanceState.getInt("transition_effect", 8);
			setTransitionEffect(transitionEffect);
		}

		noMoreContent = false;

		// The refresh thread receives the views it updates, then loads page one of
		// currentCategory.
		postsRefreshThread.setAdapter(postAdapter);
		postsRefreshThread.setHideAnimation(fadeOutAnimation);
		postsRefreshThread.setShowAnimation(fadeInAnimation);
		postsRefreshThread.setMessageView(errorText);
		postsRefreshThread.setEmptyView(messageZone);
		postsRefreshThread.setResponse(currentCategory);
		pageNumber = 1;
		postsRefreshThread.setRefreshLayout(refreshLayout);
		postsRefreshThread.start();
	}

	/**
	 * Initialised when the instance is constructed, so it already exists when onCreate configures
	 * and starts it.
	 */
	PostsRefreshThread postsRefreshThread = new PostsRefreshThread();
}
