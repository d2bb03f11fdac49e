/*
 * Holds app-wide state in static fields and sets it up when the process starts. onCreate creates
 * the storage folders and starts the news service and a background thread. It then copies saved
 * settings from the default SharedPreferences into the statics, reads two HTML templates from
 * assets and builds the image display options. The static helpers (image loading, the content
 * options dialog, news notifications, sharing, saving HTML, network and screen checks) read those
 * same statics. Any helper that touches appContext, preferences, networkManager or
 * notificationManager depends on onCreate having run first.
 */
package com.meltelix;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyGridView;
import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyListView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field here except the four asset-reading ones is static, so each value is shared by all
 * activities for as long as the process lives.
 */
public class config extends Application{

	public static JSONArray pagesCopy;
	public static JSONArray pagesArray;
	public static JSONArray loadedComments;
	public static JSONArray latestPosts;
	public static JSONArray categoryPosts;
    public static JSONArray searchPosts;
	// Bookmarks
	public static  String bookmarksJson;
	// Font size of the content web views
	public static int fontSize;
	/**
	 * Boxed flag read from SETTINGS_NIGHTSTUDY in onCreate; studyMode mirrors it as 0 or 1.
	 */
	public static Boolean nightStudy;
	/**
	 * 0 when nightStudy is false and 1 when it is true; it is assigned only in onCreate.
	 */
	public static int studyMode;
	public static String appTitle;
	public static String adsDirection;
	public static String appDirection;
	public static String  commentsInContent;
	public static String sliderSetting;
	public static String commentRegistration;
	public static String defaultCommentStatus;
	public static String adView;
	public static String usersCanRegister;
	public static String requireNameEmail;
	public static String infoUserName;
	public static String infoPassword;
	public static String adInMainPageTablet;
	public static boolean infoRemember;

	public static String userName;
	public static String userEmail;
	public static String userFirstName;
	public static String userLastName;
	public static String userDisplayName;
	public static int userLevel;
	public static int userId;
	// Category filters for notifications and shown posts
	public static String notificationCats;
	public static String showPostsCats;

	public static JazzyGridView mainListView;
	public static JazzyListView secondListView;
	public static JazzyListView thirdListView;
	public static boolean fastScroll;
	public static boolean slideshow;
	public static boolean   notification;
	public static boolean   notificationVibrator;
	public static boolean   notificationSound;
	public static boolean   statusCache;

	/**
	 * The value "noshow" makes showOptionsDialog paint the dialog title with the flat themeColor;
	 * any other value (the stored default is "beshow") uses the gradientStartColor to
	 * gradientEndColor gradient.
	 */
	public static String themeColorGradient;
	/**
	 * The value "white" selects the light close icon and the light avatar placeholder; any other
	 * value selects the black variants.
	 */
	public static String iconBw;

	public static Activity currentActivity;


	public static String  webViewCode;
	public static String  webViewCodeNight;
	static String pendingText;
	public static DownloadManager downloadManager;
	public static BroadcastReceiver downloadCompleteReceiver;
	public static BroadcastReceiver downloadReceiver;
	/**
	 * Assigned in onCreate; cancelNotification and showNewsNotification dereference it, so they
	 * must not run before that.
	 */
	private static NotificationManager notificationManager;
	public static LayoutInflater layoutInflater;
	public static String packageName;

	public static ArrayList postItems = new ArrayList();
	public static ArrayList pageItems = new ArrayList();
	public static ArrayList commentItems = new ArrayList();
	public static ArrayList categoryMenuItems = new ArrayList();
	public static ArrayList categorySettingsItems = new ArrayList();

	/**
	 * The no-argument Handler binds to the Looper of whichever thread first initializes this
	 * class.
	 */
	public static final Handler mainHandler = new Handler();
	/**
	 * These paths are computed once when the class loads, from the external storage root; onCreate
	 * creates the folders on disk.
	 */
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String appFolderPath = externalStoragePath + "/Tune Vault";
	public static final String archiveFolderPath = appFolderPath + "/archive";
	public static final String tempFolderPath = appFolderPath + "/temp";
	public static final String finalFolderPath = appFolderPath + "/final";

	public static Integer saveMode = 1;
	public static int gravity = Gravity.RIGHT;
	public static int lastPostId = 0;
	/**
	 * Replaced in onCreate when the stored NewsCheckTimer index is 0 to 8; an index outside that
	 * range leaves 36000.
	 */
	public static int newsCheckInterval = 36000;
	public static int themeColor = Color.parseColor("#00508e");
	public static int textColor = Color.parseColor("#ffffff");
	/**
	 * The leading byte is alpha, so this is a semi-transparent black, unlike the opaque colors
	 * below it.
	 */
	public static final int overlayColor = Color.parseColor("#8f000000");
	public static final int blackColor = Color.parseColor("#000000");
	public static final int whiteColor = Color.parseColor("#ffffff");
	public static final int grayColor = Color.parseColor("#c4c4c4");
	public static final int redColor = Color.parseColor("#b60000");

	/**
	 * Set in onCreate from the connectivity service and used by isNetworkConnected; connectivity
	 * below holds the same service.
	 */
	static ConnectivityManager networkManager;
	static DisplayImageOptions imageOptions;

	static DisplayImageOptions thumbnailOptions;
	static DisplayImageOptions categoryImageOptions;
	static DisplayImageOptions sliderImageOptions;
	static DisplayImageOptions avatarOptions;
	public static Context appContext;
	static Integer postIndex = new Integer(1);
	static boolean menuExists = false;
	static String pageLink= null;
	static String pageTitle = null;
	/**
	 * Index 11 maps to SlideEffect.Accordion through getSlideEffect; onCreate overwrites it from
	 * SLIDE_EFFECT.
	 */
	public static int slideEffectIndex = 11;
	public static int listEffectIndex = 8;
	public static int newsCheckTimerIndex = 1;
	public static int menuEffectIndex = 8;
	/**
	 * Stays null until onCreate runs, and stays null afterwards if the stored index is outside 0
	 * to 11.
	 */
	public static SlideEffect slideEffect = null;
	public static JazzyListView listView = null;


	public static Typeface arabicFont;
	public static   Typeface iranSansFont;

	public static String categoryId = "93061";
	public static String searchQuery = "";

	/**
	 * These initial reds are replaced in onCreate by the stored gradient colors, whose defaults
	 * there are blue and black.
	 */
	public static int gradientStartColor = Color.parseColor("#ff4848");
	public static int gradientEndColor = Color.parseColor("#ff0000");


	public static ConnectivityManager connectivity;

	public static SharedPreferences preferences;
	public static Typeface centuryFont;
	public static JSONArray postsArray;
	public static JSONArray categoryItems;
	public static JSONArray commentsArray;
	public static JSONArray cachedNews;
	public static JSONArray archiveItems;

	/**
	 * Only notifications posted through notificationManager can be cancelled this way;
	 * showNewsNotification always posts with id 20, so cancelNotification(20) removes the news
	 * notice.
	 */
	public static void cancelNotification(int notifyId) {
		notificationManager.cancel(notifyId);
	}

	/**
	 * Sets up the ImageLoader singleton once, from onCreate, before any displayImage call. The
	 * settings are thread priority 3, one cached size per image in memory, disk files named by the
	 * MD5 of the URL, and a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes. LIFO order means
	 * the most recently requested image is fetched first, which suits fast scrolling.
	 */
	public static void initImageLoader(Context context) {

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static void setRefreshColors(SwipeRefreshLayout refreshLayout) {

		// The four colors cycle dark, light, dark, light in the pull-to-refresh spinner.
		refreshLayout.setColorScheme(R.color.dark_gray, R.color.light_gray,
				R.color.dark_gray, R.color.light_gray);
	}

	/**
	 * Builds a vertical gradient, startColor at the top and endColor at the bottom, and sets it as
	 * the view's whole background, replacing any earlier one.
	 */
	static void setGradientBackground(View view, int startColor, int endColor) {

		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
		view.setBackgroundDrawable(gd);
	}


	/**
	 * One client serves the whole process, so cookies received through it collect in cookieStore
	 * and are sent on later requests made with the same client.
	 */
	static HttpClient httpClient = new DefaultHttpClient();
	static CookieStore cookieStore = ((DefaultHttpClient) httpClient).getCookieStore();
	public static boolean sessionReady = false;
	public static String userPictureUrl = "";

	/**
	 * Runs a JavaScript function named fontsize inside the loaded page, so the page must define
	 * it. The size is also kept in fontSize but not persisted; saveFontSize does that.
	 */
	public static void setWebViewFontSize(WebView viewer, int size) {

		viewer.loadUrl("javascript:fontsize(" + size + ")");
		fontSize = size;
	}

	/**
	 * Reaches only two levels: the direct children and their own direct children. A view nested
	 * three levels down, such as a button inside a layout inside a child group, keeps its enabled
	 * state.
	 */
	public static void setChildrenEnabled(LinearLayout layout, boolean enable) {

		for (int i = 0; i < layout.getChildCount(); i++) {

			View child = layout.getChildAt(i);
			child.setEnabled(enable);

			if (child instanceof ViewGroup) {

				ViewGroup viewGroup = (ViewGroup) child;

				for (int o = 0; o < viewGroup.getChildCount(); o++) {

					View gchild = viewGroup.getChildAt(o);
					gchild.setEnabled(enable);
				}
			}
		}
	}

	/**
	 * Same top-to-bottom gradient as setGradientBackground, applied to the progress bar's
	 * background drawable.
	 */
	static void setProgressGradient(SmoothProgressBar pBar, int startColor, int endColor) {

		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
		pBar.setSmoothProgressDrawableBackgroundDrawable(gd);
	}

	/**
	 * Builds and shows the per-content menu dialog on currentActivity, which must be a live
	 * activity. isLolipopPlus picks the palette: false gives a white body with black text and
	 * black icons, true gives a black body with white text and light icons. cntid keys both the
	 * bookmark lookup and the comments listener, and cnt is passed to the bookmark and save
	 * listeners.
	 */
	static void showOptionsDialog(Boolean isLolipopPlus, String contentTitle, LinearLayout layout1, LinearLayout layout2, String cnt, String cntid,
								  Boolean session,  String slugId) {

		final Dialog dialog = new Dialog(currentActivity);
		// Android requires window features to be requested before setContentView, so these two
		// calls cannot swap.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogmenu);
		LinearLayout titleDialog = (LinearLayout) dialog.findViewById(R.id.optionstitle);

		if (themeColorGradient.equals("noshow"))
			titleDialog.setBackgroundColor(themeColor);
		else setGradientBackground(titleDialog,gradientStartColor, gradientEndColor);

		TextView title = (TextView) dialog.findViewById(R.id.Otitle);
		title.setTextColor(textColor);
		title.setTypeface( iranSansFont );
		ImageView img = (ImageView) dialog.findViewById(R.id.dismiss);

		if (iconBw.equals("white")) {

			img.setImageResource(R.drawable.close);
		} else {

			img.setImageResource(R.drawable.closeblack);
		}

		img.setOnClickListener(new CloseOptionsDialogListener(dialog));
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.allOptions);
		ImageView imgc = (ImageView) dialog.findViewById(R.id.imgComments);
		ImageView imgf = (ImageView) dialog.findViewById(R.id.imgBookmark);
		ImageView imgv = (ImageView) dialog.findViewById(R.id.imgFontSize);
		ImageView imgs = (ImageView) dialog.findViewById(R.id.imgSave);
		ProgressBar circle = (ProgressBar) dialog.findViewById(R.id.progressCircle);
		ImageView imgShare = (ImageView) dialog.findViewById(R.id.imgShare);
		ImageView imgr = (ImageView) dialog.findViewById(R.id.imgStudyMode);
		TextView text = (TextView) dialog.findViewById(R.id.TextStudyMode);
		// This local shadows the static textColor; the title above uses the static theme text
		// color, and everything below uses this palette color.
		int textColor;

		if (!isLolipopPlus) {

			linearLayout.setBackgroundColor( whiteColor );
			textColor =  blackColor;
			imgc.setImageResource(R.drawable.commentsblack);

			// The session flag sets only the first bookmark icon; the bookmark lookup below
			// overwrites it whenever the stored JSON parses.
			if (!session) {

				imgf.setImageResource(R.drawable.addtobookmarklistblack);
			}else{

				imgf.setImageResource(R.drawable.removefrombookmarklistblack);
			}

			imgv.setImageResource(R.drawable.fontsizeblack);
			imgs.setImageResource(R.drawable.saveblack);
			imgShare.setImageResource(R.drawable.shareblack);
			imgr.setImageResource(R.drawable.nightstudyblack);
			text.setText(R.string.nightstuty);

		} else {

			linearLayout.setBackgroundColor( blackColor );
			textColor =  whiteColor;
			imgc.setImageResource(R.drawable.comments);

			if (!session) {

				imgf.setImageResource(R.drawable.addtobookmarklist);
			}else{

				imgf.setImageResource(R.drawable.removefrombookmarklist);
			}

			imgv.setImageResource(R.drawable.fontsize);
			imgs.setImageResource(R.drawable.save);
			imgShare.setImageResource(R.drawable.share);
			imgr.setImageResource(R.drawable.daystudy);
			text.setText(R.string.daystuty);
		}

		TextView txC = (TextView) dialog.findViewById(R.id.TextComments);
		txC.setTextColor(textColor);
		txC.setTypeface( iranSansFont );
		txC.setGravity(gravity);
		TextView txF = (TextView) dialog.findViewById(R.id.TextBookmark);
		txF.setTextColor(textColor);
		txF.setTypeface( iranSansFont );
		txF.setGravity(gravity);
		TextView txD = (TextView) dialog.findViewById(R.id.TextDownload);
		txD.setTextColor(textColor);
		txD.setTypeface( iranSansFont );
		txD.setGravity(gravity);
		TextView txV = (TextView) dialog.findViewById(R.id.TextFontSize);
		txV.setTextColor(textColor);
		txV.setTypeface( iranSansFont );
		txV.setGravity(gravity);
		TextView txS = (TextView) dialog.findViewById(R.id.TextShare);
		txS.setTextColor(textColor);
		txS.setTypeface( iranSansFont );
		txS.setGravity(gravity);
		text.setTextColor(textColor);
		text.setTypeface( iranSansFont );
		text.setGravity(gravity);
		LinearLayout btnComments = (LinearLayout) dialog.findViewById(R.id.btnComments);
		btnComments.setOnClickListener(new CommentsOpenListener(dialog, cntid));
		JSONObject favorites;

		try {
			// bookmarksJson holds a JSON object whose keys are content ids, so membership is a
			// has(cntid) check rather than a scan.
			favorites = (bookmarksJson != "") ? new JSONObject(bookmarksJson) : new JSONObject();

			// A bookmarked item shows the remove label and icon; otherwise the add label and icon.
			// Both branches still follow the palette chosen above.
			if (favorites.has(cntid))
			{
				txF.setText(R.string.removeFromBookmark);

				if (!isLolipopPlus)
				{
					imgf.setImageResource(R.drawable.removefrombookmarklistblack);

				}else{

					imgf.setImageResource(R.drawable.removefrombookmarklist);
				}

			}else {
				txF.setText(R.string.addtoBookmark);

				if (!isLolipopPlus)
				{
					imgf.setImageResource(R.drawable.addtobookmarklistblack);

				}else{

					imgf.setImageResource(R.drawable.addtobookmarklist);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		LinearLayout btnBookmark = (LinearLayout) dialog.findViewById(R.id.btnBookMark);
		// The listener receives the bookmark icon, its label, the palette flag and the dialog.
		btnBookmark.setOnClickListener(new FavoriteClickListener(cntid, cnt, imgf, isLolipopPlus, txF, dialog));
		LinearLayout btnShare = (LinearLayout) dialog.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new ShareClickListener(dialog, contentTitle));
		LinearLayout btnSave = (LinearLayout) dialog.findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new WebPageLoadClickListener(cnt, cntid, imgs, circle, dialog));

		// Connectivity is checked once when the dialog opens, so the Save button does not reappear
		// if the network comes back while the dialog is showing.
		if (isNetworkConnected())
		{
			btnSave.setVisibility(View.VISIBLE);

		}else{
			btnSave.setVisibility(View.GONE);
		}

		LinearLayout btnFontsize = (LinearLayout) dialog.findViewById(R.id.btnFontsize);
		btnFontsize.setOnClickListener(new LayoutSwitchClickListener(dialog, layout1, layout2));
		LinearLayout btnStudyMode = (LinearLayout) dialog.findViewById(R.id.btnStudyMode);
		btnStudyMode.setOnClickListener(new NightStudyToggleListener(slugId, dialog));
		dialog.show();
	}

	/**
	 * Posts the news notice with the addednews ticker text; tapping it opens the main activity.
	 * Because the id is fixed at 20, each new notice replaces the previous one rather than
	 * stacking.
	 */
	public static void	showNewsNotification(String message) {

		Notification notification = new Notification(
				R.drawable.ic_launcher, appContext.getString( R.string.addednews), System.currentTimeMillis());
		Intent notificationIntent = new Intent(appContext, main.class);
		PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, notificationIntent, 0);
		String title = appContext.getString(R.string.app_name);
		notification.setLatestEventInfo(appContext, title, message, contentIntent);
		notificationManager.notify(20, notification);

		if (notificationVibrator) {

			Vibrator vibrator = (Vibrator) appContext.getSystemService(appContext.VIBRATOR_SERVICE);
			// No delay, vibrate for 100 ms, then a 1000 ms pause; a repeat index of -1 plays the
			// pattern once.
			long[] pattern = {0, 100, 1000};
			vibrator.vibrate(pattern, -1);
		}

		if (notificationSound)
		{
			// Plays the device's default notification sound through a Ringtone, independently of
			// the notification itself.
			Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(appContext.getApplicationContext(), sound);
			r.play();
		}
	}

	public static void loadImage(String imageUrl, ImageView imageView, SmoothProgressBar pBar, DisplayImageOptions imageOption)
	{
		// ImageLoader takes care of caching and placeholders according to imageOption;
		// EmptyImageLoadingListener is attached as the loading callback.
		ImageLoader.getInstance().displayImage(imageUrl, imageView, imageOption, new EmptyImageLoadingListener());
	}

	/**
	 * Sends plain text with an empty subject through a chooser titled title2; it starts from
	 * currentActivity, which must be set.
	 */
	public static void shareText(String msg, String title2) {

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		currentActivity.startActivity(Intent.createChooser(sendIntent, title2));
	}

	/**
	 * Writes html as UTF-8 to pathAddress/title.htm and replaces any file of that name; title
	 * becomes the file name as it is. For example, title "News" with archiveFolderPath gives
	 * ".../Tune Vault/archive/News.htm". If the file cannot be opened, the error is logged and the
	 * method returns without a toast.
	 */
	public static void saveHtmlFile(String title, String html, String pathAddress, boolean siteType) {
		PrintWriter out = null;
		String filePathAddress = pathAddress + "/" + title + ".htm";

		try {
			out = new PrintWriter(filePathAddress, "UTF-8");
		} catch (FileNotFoundException e) {e.printStackTrace(); return;
		} catch (UnsupportedEncodingException e) {e.printStackTrace(); return;}

		// println adds a line separator after the markup.
		out.println(html);
		out.close();

		// siteType only controls whether the saved path is shown to the user in a toast.
		if (siteType) {
			ToastHelper.showToast(appContext, appContext.getString(R.string.savedfile) + " : " + filePathAddress, false);
		}
	}

	/**
	 * Returns false both when there is no active network and when one exists but is not connected.
	 */
	public static boolean isNetworkConnected() {

		NetworkInfo ni = networkManager.getActiveNetworkInfo();
		return (ni != null) && (ni.isConnected());
	}
	/**
	 * Matches the fully qualified class name against every running service; Integer.MAX_VALUE puts
	 * no limit on how many are listed.
	 */
	public static boolean isServiceRunning(Class<?> serviceClass)
	{

		ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

			if (serviceClass.getName().equals(service.service.getClassName())) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Maps a stored index from 0 to 11 onto an effect, for example 0 to Standard and 11 to
	 * Accordion. Any other index returns null, which callers must handle.
	 */
	public static SlideEffect getSlideEffect(int index) {

		if ( index == 0 )
			return SlideEffect.Standard;
		else if ( index == 1 )
			return SlideEffect.Tablet;
		else if ( index == 2 )
			return SlideEffect.CubeIn;
		else if ( index == 3 )
			return SlideEffect.CubeOut;
		else if ( index == 4 )
			return SlideEffect.FlipVertical;
		else if ( index == 5 )
			return SlideEffect.FlipHorizontal;
		else if ( index == 6 )
			return SlideEffect.Stack;
		else if ( index == 7 )
			return SlideEffect.ZoomIn;
		else if ( index == 8 )
			return SlideEffect.ZoomOut;
		else if ( index == 9 )
			return SlideEffect.RotateUp;
		else if ( index == 10 )
			return SlideEffect.RotateDown;
		else if ( index == 11 )
			return SlideEffect.Accordion;

		return null;
	}

	public static void loadImageWithFallback(String image, ImageView thumbView, SmoothProgressBar progress, DisplayImageOptions imageOption) {

		// Same path as loadImage, except BlurImageLoadingListener receives the target view as its
		// callback.
		ImageLoader.getInstance().displayImage(image, thumbView, imageOption, new BlurImageLoadingListener(thumbView));
	}

	public static boolean isTablet() {

		// Masks out the size bits of screenLayout. LARGE and XLARGE count as tablets, so a NORMAL
		// phone returns false.
		int screenLayout = (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Persists under SETTINGS_FONTSIZE, the key onCreate reads on the next launch; commit writes
	 * synchronously.
	 */
	public static void saveFontSize(int value) {

		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("SETTINGS_FONTSIZE", value);
		editor.commit();
	}

	public static DataSourceMediaPlayer mediaPlayer = new DataSourceMediaPlayer();
	public static String channelName = "";
	/**
	 * Closes the body and html elements.
	 */
	public static String htmlFooter = "</body></html>";

	/**
	 * Instance fields used only while onCreate reads the two template assets.
	 */
	int webViewCodeLength = 0;
	InputStream webViewCodeStream = null;
	int webViewCodeNightLength = 0;
	InputStream webViewCodeNightStream = null;

	@Override
	public void onCreate() {

		pagesCopy = new JSONArray();

		// Creating folders for app
		File appFolder = new File( appFolderPath );
		// mkdirs also creates missing parents and returns false when the folder already exists;
		// the result is ignored in both cases.
		appFolder.mkdirs();
		new File( archiveFolderPath ).mkdirs();
		new File( tempFolderPath ).mkdirs();
		new File( finalFolderPath ).mkdirs();

		// Start the news service
		Intent intent =  new Intent(getBaseContext(), lastnews.class);
		startService(intent);

		// The thread is created with its running flag set to false before it starts.
		Thread task = new UiPostThread();
		((UiPostThread) task).setRunning(false);
		task.start();

		packageName = getApplicationContext().getPackageName();
		super.onCreate();
		// Helpers that use appContext, such as showNewsNotification, isTablet and saveHtmlFile,
		// depend on this assignment.
		appContext = getApplicationContext();

		initImageLoader(appContext);

		connectivity = (ConnectivityManager) appContext.getSystemService(appContext.CONNECTIVITY_SERVICE);
		networkManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		downloadCompleteReceiver = new DownloadCompleteReceiver(this);
		downloadReceiver = new ViewDownloadsReceiver(this);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		iranSansFont = Typeface.createFromAsset(this.getAssets(), "fonts/iransans.ttf");
		arabicFont = Typeface.createFromAsset(this.getAssets(), "fonts/byekan.ttf");
		centuryFont = Typeface.createFromAsset(this.getAssets(), "fonts/centurygothic.ttf");
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		lastPostId = preferences.getInt("LAST_POST_ID_NUMBER", 0);
		fontSize = preferences.getInt("SETTINGS_FONTSIZE", 18);

		// A missing key gives 18, but a stored value of 0 or below becomes 20.
		if (fontSize < 1) fontSize = 20;

		nightStudy = preferences.getBoolean("SETTINGS_NIGHTSTUDY", false);

		if (!nightStudy) studyMode = 0;
		else studyMode = 1;

		// An empty string means no bookmarks yet; showOptionsDialog then starts from an empty JSON
		// object.
		bookmarksJson = preferences.getString("BookMarks", "");
		notificationCats = preferences.getString("notificationCats", "");
		showPostsCats =  preferences.getString("showPostsCats", "");
		slideEffectIndex =  preferences.getInt("SLIDE_EFFECT", 11);


		slideEffect = getSlideEffect(slideEffectIndex);
		// The default here is 1, which differs from the field initializer of 8.
		listEffectIndex = preferences.getInt("LIST_EFFECT", 1);

		newsCheckTimerIndex = preferences.getInt("NewsCheckTimer", 1);
		// Maps the stored index to milliseconds. For example, case 1 is 1000*60*15 = 900,000 ms
		// (15 minutes), and case 8 is 86,400,000 ms, which still fits in an int. Any other index
		// keeps the previous value.
		switch (newsCheckTimerIndex) {
			case 0:
				newsCheckInterval = 1000*60*5;
				break;
			case 1:
				newsCheckInterval = 1000*60*15;
				break;
			case 2:
				newsCheckInterval = 1000*60*30;
				break;
			case 3:
				newsCheckInterval = 1000*60*60;
				break;
			case 4:
				newsCheckInterval = 1000*60*60*2;
				break;
			case 5:
				newsCheckInterval = 1000*60*60*6;
				break;
			case 6:
				newsCheckInterval = 1000*60*60*12;
				break;
			case 7:
				newsCheckInterval = 1000*60*60*18;
				break;
			case 8:
				newsCheckInterval = 1000*60*60*24;
				break;
		}
		menuEffectIndex =  preferences.getInt("MENU_EFFECT", 8);
		fastScroll = preferences.getBoolean("STATUS_FASTSCROLL", false);
		slideshow = preferences.getBoolean("STATUS_SLIDESHOW", true);
		notification = preferences.getBoolean("STATUS_NOTIFICATION", true);
		notificationSound = preferences.getBoolean("STATUS_NOTIFICATIONSOUND", true);
		notificationVibrator = preferences.getBoolean("STATUS_NOTIFICATIONVIBRATOR", true);
		statusCache = preferences.getBoolean("Status_Cache", true);
		appTitle = preferences.getString("apptitle", appContext.getResources().getString(R.string.app_title));
		// Color.parseColor throws IllegalArgumentException on a malformed stored string, which
		// would abort onCreate at this point.
		themeColor = Color.parseColor( preferences.getString("themecolor", "#00508e") );
		themeColorGradient = preferences.getString("themecolorgradient", "beshow");
		gradientStartColor = Color.parseColor( preferences.getString("gradientcolorStart", "#00508e") );
		gradientEndColor = Color.parseColor( preferences.getString("gradientcolorEnd", "#000000") );
		textColor = Color.parseColor( preferences.getString("textcolor", "#ffffff") );
		iconBw = preferences.getString("iconbw", "white");
		adsDirection = preferences.getString("adsdirection", "left");
		appDirection = preferences.getString("appdirection", "right");
		commentsInContent = preferences.getString("commentsincontent", "");
		sliderSetting = preferences.getString("slider", "noshow");
		adInMainPageTablet = preferences.getString("adinmainpagetablet", "beshow");
		commentRegistration = preferences.getString("comment_registration", "");
		defaultCommentStatus = preferences.getString("default_comment_status", "");
		usersCanRegister = preferences.getString("users_can_register", "");
		requireNameEmail = preferences.getString("require_name_email", "");
		infoUserName = preferences.getString("InfoUserName", "");
		infoPassword = preferences.getString("InfoPassWord", "");
		infoRemember = preferences.getBoolean("InfoRemember", false);
		adView = preferences.getString("adview", "beshow");

		try {
			// For an asset stream, available() gives the full length, so one buffer of that size
			// holds the whole template. If opening or reading fails, webViewCode stays null.
			webViewCodeStream = this.getAssets().open("basicwebviewcode.txt");
			webViewCodeLength = webViewCodeStream.available();
			byte[] lday = new byte[webViewCodeLength];
			webViewCodeStream.read(lday);
			webViewCodeStream.close();
			webViewCode = new String(lday);

		} catch (IOException e) {
			e.printStackTrace();
		}   try {
			// A separate try block, so a failure reading the day template does not stop the night
			// template from loading.
			webViewCodeNightStream = this.getAssets().open("basicwebviewcodenight.txt");
			webViewCodeNightLength = webViewCodeNightStream.available();
			byte[] lnight = new byte[webViewCodeNightLength];
			webViewCodeNightStream.read(lnight);
			webViewCodeNightStream.close();
			webViewCodeNight = new String(lnight);

		} catch (IOException e) { e.printStackTrace(); }

		// Needed by cancelNotification and showNewsNotification.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Shows biglogo while loading and on failure, caches in memory and on disk, and scales
		// exactly. RGB_565 uses 2 bytes per pixel with no alpha, EXIF orientation is applied, and
		// images fade in over 300 ms.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.biglogo)
				.showImageOnFail(R.drawable.biglogo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

		thumbnailOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.biglogo)
				.showImageOnFail(R.drawable.biglogo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		// displayer is set twice; the later call takes effect, so slider images draw with corners
		// rounded at a radius of 250 px instead of fading in.
		sliderImageOptions = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.biglogo)
				.showImageOnFail(R.drawable.biglogo)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).displayer(new RoundedBitmapDisplayer(250)).build();

		// The avatar placeholder follows iconBw: the light user icon when it is "white", the black
		// one otherwise; both use rounded corners.
		if ( iconBw.equals("white")) {

			avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.user)
					.showImageOnFail(R.drawable.user)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).displayer(new RoundedBitmapDisplayer(250)).build();

		} else {

			avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.userblack)
					.showImageOnFail(R.drawable.userblack)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).displayer(new RoundedBitmapDisplayer(250)).build();
		}

		// Same caching and scaling as the other option sets, with the categories drawable as the
		// loading and failure placeholder.
		categoryImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.categories)
				.showImageOnFail(R.drawable.categories)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
	}
}
