package com.meltelix;

import static com.meltelix.CommentsTest.open;
import static com.meltelix.CommentsTest.send;
import static com.meltelix.CommentsTest.siteComments;
import static com.meltelix.CommentsTest.text;
import static com.meltelix.CommentsTest.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 21 and 22: the post viewer (contentpage) and the options dialog of a post or page. */
@RunWith(AppTestRunner.class)
public class PostViewerTest {

	static JSONObject post(int position) throws Exception {
		return new JSONObject(config.cachedNews.getString(position));
	}

	/** Starts the post viewer with the extras its code reads, at a position of config.cachedNews. */
	static ActivityController<contentpage> openViewer(int position) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), contentpage.class);
		intent.putExtra("pagenumberme", position);
		intent.putExtra("menuexist", true);
		intent.putExtra("link", post(position).getString("id"));
		intent.putExtra("title", post(position).getString("title"));
		return Robolectric.buildActivity(contentpage.class, intent).setup();
	}

	static View page(int position) {
		return contentpage.pager.findViewFromObject(position);
	}

	static WebView web(View page) {
		return (WebView) page.findViewById(R.id.contents);
	}

	static Dialog options(View page) {
		page.findViewById(R.id.btnOptions).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void viewerShowsTheCachedPostsInAPagerWithTheirComments() throws Exception {
		AppHost.startApp();
		contentpage viewer = openViewer(1).get();
		View prev = viewer.findViewById(R.id.prev), next = viewer.findViewById(R.id.next);
		JazzyViewPager pager = contentpage.pager;
		assertEquals(config.cachedNews.length(), pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());

		// The page: image, title and content.
		JSONObject post = post(1);
		View page = page(1);
		assertEquals(post.getString("title"), ((TextView) page.findViewById(R.id.txttitle)).getText().toString());
		assertEquals(config.webViewCode + post.getString("postcontent") + config.htmlFooter, shadowOf(web(page)).getLastLoadDataWithBaseURL().data);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) page.findViewById(R.id.indexPicture))
				.contains("imageindex.php?sizew=" + (viewer.getResources().getDisplayMetrics().widthPixels + 54) + "&sizeh=250&id=" + post.getString("id")));

		// The chosen transition (Accordion, the default) folds the pages while they scroll.
		assertEquals(SlideEffect.Accordion, config.getSlideEffect(config.slideEffectIndex));
		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 4);
		assertTrue(page(2).getScaleX() < 1);
		pager.endFakeDrag();
		pager.setCurrentItem(1, false);

		// Once the content has loaded, the stored font size is applied and the post's comments shown
		// (commentsincontent = beshow), with a last row that adds a comment.
		WebView content = web(page);
		shadowOf(content).getWebViewClient().onPageFinished(content, "");
		assertEquals("javascript:fontsize(" + config.fontSize + ")", shadowOf(content).getLastLoadedUrl());
		ViewGroup comments = (ViewGroup) page.findViewById(R.id.postcommentLayout);
		AppHost.waitFor(() -> comments.getChildCount() > 1);
		int rows = comments.getChildCount();
		comments.getChildAt(rows - 1).performClick();
		assertEquals(text(R.string.sendcomments), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.OtitleX)).getText().toString());
		assertEquals(text(R.string.commentsent), send("Ben", "ben@mail.example", "Played it at dawn."));
		AppHost.waitFor(() -> comments.getChildCount() == rows + 1);
		ViewGroup newest = (ViewGroup) ((ViewGroup) comments.getChildAt(0)).getChildAt(1);
		assertEquals("Ben : ", ((TextView) newest.getChildAt(0)).getText().toString());
		assertEquals("Played it at dawn.", ((TextView) newest.getChildAt(1)).getText().toString());
		// A comment row opens the form for an answer to it.
		comments.getChildAt(0).performClick();
		assertEquals(text(R.string.answertocomments), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.OtitleX)).getText().toString());
		assertEquals(text(R.string.commentsent), send("Ben", "ben@mail.example", "And again at dusk."));
		List<Map<String, String>> site = siteComments();
		assertEquals(site.get(site.size() - 2).get("id"), site.get(site.size() - 1).get("parent"));
		assertEquals(post.getString("id"), site.get(site.size() - 1).get("post"));
		AppHost.waitFor(() -> comments.getChildCount() == rows + 2);

		// Previous/next and swipes move the pager; the arrows hide at the ends.
		assertEquals(View.VISIBLE, prev.getVisibility());
		prev.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, prev.getVisibility());
		next.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, prev.getVisibility());
		int last = config.cachedNews.length() - 1;
		pager.setCurrentItem(last);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, next.getVisibility());
		prev.performClick();
		assertEquals(last - 1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, next.getVisibility());
	}

	@Test
	public void optionsDialogOfAPostOpensCommentsBookmarksSharesSavesSizesAndSwitchesMode() throws Exception {
		AppHost.startApp();
		ActivityController<contentpage> viewer = openViewer(2);
		JSONObject post = post(2);
		String id = post.getString("id"), title = post.getString("title");
		View page = page(2);

		// Comments: the comments screen of this post.
		Dialog dialog = options(page);
		dialog.findViewById(R.id.btnComments).performClick();
		assertFalse(dialog.isShowing());
		viewer.pause();
		commentslist comments = open(commentslist.class);
		assertEquals(id, commentslist.itemId);
		AppHost.waitFor(() -> commentslist.adapter.getCount() > 0 || commentslist.messageZone.getVisibility() == View.VISIBLE);
		comments.onBackPressed();
		viewer.resume();

		// Bookmark: stored, and the dialog's text and icon follow.
		dialog = options(page);
		TextView bookmark = (TextView) dialog.findViewById(R.id.TextBookmark);
		assertEquals(text(R.string.addtoBookmark), bookmark.getText().toString());
		dialog.findViewById(R.id.btnBookMark).performClick();
		AppHost.waitFor(() -> bookmark.getText().toString().equals(text(R.string.removeFromBookmark)));
		assertEquals(text(R.string.removeFromBookmark), bookmark.getText().toString());
		assertEquals(R.drawable.removefrombookmarklistblack, shadowOf(((ImageView) dialog.findViewById(R.id.imgBookmark)).getDrawable()).getCreatedFromResId());
		assertTrue(new JSONObject(config.preferences.getString("BookMarks", "")).has(id));

		// Share: a chooser with the title and the address.
		dialog.findViewById(R.id.btnShare).performClick();
		assertFalse(dialog.isShowing());
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(text(R.string.sharecontent), chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(title + "\nhttp://media-site.example/?p=" + id, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Save (shown when online): the post's page written to the archive folder, the path toasted.
		dialog = options(page);
		View save = dialog.findViewById(R.id.btnSave);
		assertEquals(View.VISIBLE, save.getVisibility());
		save.performClick();
		Dialog saving = dialog;
		AppHost.waitFor(() -> !saving.isShowing());
		File saved = new File(config.archiveFolderPath, id + ".htm");
		assertEquals(text(R.string.savedfile) + " : " + saved.getPath(), toasts().get(toasts().size() - 1));
		String html = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
		assertTrue(html.startsWith(title + "<br/>"));
		assertTrue(html.contains(post.getString("postcontent")));
		// The page keeps its line breaks: the script's line comment ends at its line.
		assertTrue(html.contains("\nfunction fontsize(n)"));

		// Font size: the bar replaces the action bar; moving it calls fontsize(n); OK stores n.
		options(page).findViewById(R.id.btnFontsize).performClick();
		View bar = page.findViewById(R.id.fontsizechanger), actions = page.findViewById(R.id.actiopnBarPager);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, actions.getVisibility());
		((SeekBar) page.findViewById(R.id.seekFontSize)).setProgress(50);
		assertEquals("javascript:fontsize(25)", shadowOf(web(page)).getLastLoadedUrl());
		page.findViewById(R.id.okfontsize).performClick();
		assertEquals(25, config.preferences.getInt("SETTINGS_FONTSIZE", 0));
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, actions.getVisibility());

		// Night mode: stored, and the same post reopens in the night template.
		options(page).findViewById(R.id.btnStudyMode).performClick();
		assertTrue(config.preferences.getBoolean("SETTINGS_NIGHTSTUDY", false));
		contentpage night = open(contentpage.class);
		assertEquals(2, contentpage.pager.getCurrentItem());
		assertTrue(shadowOf(web(page(2))).getLastLoadDataWithBaseURL().data.startsWith(config.webViewCodeNight));
		assertNotEquals(config.webViewCode, config.webViewCodeNight);
		assertEquals(text(R.string.daystuty), ((TextView) options(page(2)).findViewById(R.id.TextStudyMode)).getText().toString());
		assertTrue(viewer.get().isFinishing());
		assertFalse(night.isFinishing());
	}

	@Test
	public void optionsDialogOfAPageActsOnThatPageAndBookmarksToggle() throws Exception {
		AppHost.startApp();
		// A page as the pages list opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), singlePage.class);
		intent.putExtra("link", "201");
		intent.putExtra("title", "About us");
		singlePage page = Robolectric.buildActivity(singlePage.class, intent).setup().get();
		View screen = page.getWindow().getDecorView();

		// Bookmark toggling: added, shown as added when the dialog opens again, then removed.
		Dialog dialog = options(screen);
		dialog.findViewById(R.id.btnBookMark).performClick();
		AppHost.waitFor(() -> config.bookmarksJson.contains("201"));
		dialog.findViewById(R.id.dismiss).performClick();
		assertFalse(dialog.isShowing());
		dialog = options(screen);
		TextView bookmark = (TextView) dialog.findViewById(R.id.TextBookmark);
		assertEquals(text(R.string.removeFromBookmark), bookmark.getText().toString());
		dialog.findViewById(R.id.btnBookMark).performClick();
		AppHost.waitFor(() -> bookmark.getText().toString().equals(text(R.string.addtoBookmark)));
		assertFalse(new JSONObject(config.preferences.getString("BookMarks", "")).has("201"));
		// Saved bookmarks that cannot be read stay as they are.
		String unreadable = "{\"125\":";
		config.bookmarksJson = unreadable;
		config.preferences.edit().putString("BookMarks", unreadable).commit();
		dialog.findViewById(R.id.btnBookMark).performClick();
		AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof BookmarkToggleThread));
		assertEquals(unreadable, config.preferences.getString("BookMarks", ""));
		config.bookmarksJson = "";

		// Share names the page.
		dialog.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("About us\nhttp://tunebox.example/?p=201", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Save is offered only when online.
		ShadowConnectivityManager network = shadowOf(config.networkManager);
		NetworkInfo online = config.networkManager.getActiveNetworkInfo();
		network.setActiveNetworkInfo(null);
		dialog = options(screen);
		assertEquals(View.GONE, dialog.findViewById(R.id.btnSave).getVisibility());
		dialog.findViewById(R.id.dismiss).performClick();
		network.setActiveNetworkInfo(online);

		// Font size on the page.
		options(screen).findViewById(R.id.btnFontsize).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.fontsizechanger).getVisibility());
		((SeekBar) screen.findViewById(R.id.seekFontSize)).setProgress(30);
		assertEquals("javascript:fontsize(15)", shadowOf(web(screen)).getLastLoadedUrl());
		screen.findViewById(R.id.okfontsize).performClick();
		assertEquals(15, config.preferences.getInt("SETTINGS_FONTSIZE", 0));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.actiopnBarPager).getVisibility());

		// Night mode reopens the same page from the site in night mode.
		options(screen).findViewById(R.id.btnStudyMode).performClick();
		assertTrue(page.isFinishing());
		singlePage night = open(singlePage.class);
		assertTrue(shadowOf(web(night.getWindow().getDecorView())).getLastLoadedUrl().endsWith("viewpostappweb.php?page_id=201&nightstudy=1"));
	}

	@Test
	public void viewerPassesOverAnUnreadableEntryAndCommentsInThePostSurviveAFailingSite() throws Exception {
		AppHost.startApp();
		// An entry of the cached list that is not a post is left out.
		config.cachedNews.put("not a post");
		openViewer(1);
		assertEquals(config.cachedNews.length() - 1, contentpage.pager.getAdapter().getCount());

		// Post 1's comments; then an error page in place of post 2's, and no answer for post 0's:
		// those show only the row that adds a comment.
		ViewGroup first = loadComments(1);
		AppHost.waitFor(() -> first.getChildCount() > 1);
		for (int position : new int[] { 2, 0 })
			try (AutoCloseable down = AppHost.siteFails("allcommentsjson.php", position == 2)) {
				ViewGroup rows = loadComments(position);
				AppHost.waitFor(() -> rows.getChildCount() > 0);
				assertEquals(1, rows.getChildCount());
			}
	}

	/** The page's content has loaded: its comments are fetched into the returned layout. */
	static ViewGroup loadComments(int position) {
		WebView content = web(page(position));
		shadowOf(content).getWebViewClient().onPageFinished(content, "");
		return (ViewGroup) page(position).findViewById(R.id.postcommentLayout);
	}

	@Test
	public void arrowsHideAtTheFirstAndLastPostEvenPastManyPages() throws Exception {
		AppHost.startApp();
		int last = config.cachedNews.length() - 1;
		contentpage viewer = openViewer(last).get();
		assertEquals(View.GONE, viewer.findViewById(R.id.next).getVisibility());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.prev).getVisibility());
		viewer = openViewer(0).get();
		assertEquals(View.GONE, viewer.findViewById(R.id.prev).getVisibility());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.next).getVisibility());

		// After 13 pages of the grid (130 posts) the last index is past the small boxed integers.
		JSONArray many = new JSONArray();
		for (int i = 0; i < 130; i++)
			many.put(config.cachedNews.getString(i % config.cachedNews.length()));
		config.cachedNews = many;
		viewer = openViewer(128).get();
		View next = viewer.findViewById(R.id.next);
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertEquals(129, contentpage.pager.getCurrentItem());
		assertEquals(View.GONE, next.getVisibility());
		contentpage.pager.setCurrentItem(128, false);
		contentpage.pager.setCurrentItem(129, false);
		assertEquals(View.GONE, next.getVisibility());
	}
}
