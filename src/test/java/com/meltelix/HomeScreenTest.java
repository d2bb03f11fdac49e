package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/** Jobs 2 to 6: the home grid, pull to refresh, paging, the server settings and the sliding menus. */
@RunWith(AppTestRunner.class)
public class HomeScreenTest {

	/** The app's statics as a new process has them (they outlive a test in this JVM). */
	@Before
	public void newProcess() {
		config.categoryId = "93061";
		config.searchQuery = "";
		config.pendingText = null;
		pageslist.isLoading = false;
	}

	/** Lets the app's loads of this test end before the next test starts its own app. */
	@After
	public void loadsEnded() throws Exception {
		AppHost.waitFor(() -> !pageslist.isLoading && !pageslist.refreshLayout.isRefreshing());
	}

	@Test
	public void gridCellsShowCoverArtistTitleAndIcons() throws Exception {
		// Someone has liked post 124 (the stand-in keeps one like state for everybody).
		boolean likedBefore = like("124").startsWith("0,");
		if (likedBefore)
			like("124");
		try {
			AppHost.startApp();
			// Page 1, newest first: 125 a single, 124 a liked single, 123 a video, 119 an album.
			assertCell(cell(0), "125", true, false, false, false);
			assertCell(cell(1), "124", true, false, false, true);
			assertCell(cell(2), "123", false, false, true, false);
			assertCell(cell(6), "119", false, true, false, false);
			ImageView cover = (ImageView) cell(0).findViewById(R.id.musiccover);
			AppHost.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
			assertTrue("cover loaded from the post's thumbnail", cover.getDrawable() instanceof BitmapDrawable);
		} finally {
			if (!likedBefore)
				like("124");
		}
	}

	@Test
	public void pullToRefreshReloadsPageOneAndTellsWhenOffline() throws Exception {
		main activity = AppHost.startApp();
		AppHost.waitFor(() -> cell(9) != null && pageslist.postAdapter.getCount() == 20);
		assertEquals(20, pageslist.postAdapter.getCount());

		cell(0);
		AppHost.pull(activity);
		AppHost.waitFor(() -> pageslist.postAdapter.getCount() == 10 && !pageslist.refreshLayout.isRefreshing());
		assertEquals(10, pageslist.postAdapter.getCount());
		assertEquals("125", item(0).postId);

		// Offline the grid shows the page 1 last seen (not the next page), and says so.
		cell(9);
		AppHost.waitFor(() -> pageslist.postAdapter.getCount() == 20);
		cell(0);
		shadowOf(config.networkManager).setActiveNetworkInfo(null);
		AppHost.pull(activity);
		AppHost.waitFor(() -> !pageslist.refreshLayout.isRefreshing());
		String offline = config.appContext.getString(R.string.offlineerror);
		assertEquals(10, pageslist.postAdapter.getCount());
		assertEquals("125", item(0).postId);
		assertEquals(offline, lastToast());
		// Nothing seen before: the message over the empty grid.
		config.preferences.edit().remove("LAST_POST_CONTENTS").commit();
		AppHost.pull(activity);
		AppHost.waitFor(() -> pageslist.messageZone.getVisibility() == View.VISIBLE && !pageslist.refreshLayout.isRefreshing());
		assertEquals(View.VISIBLE, pageslist.messageZone.getVisibility());
		assertEquals(offline, pageslist.errorText.getText().toString());
		assertEquals(0, pageslist.postAdapter.getCount());
	}

	@Test
	public void lastCellLoadsNextPageUntilNoMoreExists() throws Exception {
		AppHost.startApp();
		cell(9);
		AppHost.waitFor(() -> pageslist.postAdapter.getCount() == 20);
		assertEquals(20, pageslist.postAdapter.getCount());
		assertEquals("115", item(10).postId);
		cell(19);
		AppHost.waitFor(() -> pageslist.postAdapter.getCount() == 25);
		assertEquals(25, pageslist.postAdapter.getCount());
		String noMore = config.appContext.getString(R.string.NoMoreContent);
		cell(24);
		AppHost.waitFor(() -> toasts().contains(noMore));
		assertTrue(pageslist.noMoreContent);
		int page = pageslist.pageNumber;
		// Scrolling back up and down to the last cell again asks for nothing more.
		cell(0);
		cell(24);
		pause();
		assertEquals(25, pageslist.postAdapter.getCount());
		assertEquals(1, toasts().stream().filter(noMore::equals).count());
		assertEquals(page, (int) pageslist.pageNumber);
	}

	@Test
	public void badAnswersShowTheirMessages() throws Exception {
		AppHost.startApp();
		String problem = config.appContext.getString(R.string.SomeProbleminconnection) + "\n"
				+ config.appContext.getString(R.string.PleaseRefreshList);
		// A next page that is no JSON: a toast, and the grid keeps its cells.
		pageslist.loadPosts("<html>Error establishing a database connection</html>", true, false);
		assertEquals(problem, lastToast());
		assertEquals(10, pageslist.postAdapter.getCount());
		assertFalse(pageslist.noMoreContent);
		// The same as page 1: the message over the emptied grid.
		pageslist.loadPosts("<html>Error establishing a database connection</html>", false, false);
		assertEquals(View.VISIBLE, pageslist.messageZone.getVisibility());
		assertEquals(problem, pageslist.errorText.getText().toString());
		assertEquals(0, pageslist.postAdapter.getCount());
		// No posts at all on page 1.
		pageslist.loadPosts("nomoreexist", false, false);
		assertEquals(config.appContext.getString(R.string.CurrentlyNoExistAnyContentForShow), pageslist.errorText.getText().toString());
		assertTrue(pageslist.noMoreContent);
	}

	@Test
	public void serverSettingsAreAppliedStoredAndOfferTheNewVersion() throws Exception {
		// What an older start stored: other colours, a black icon set, the remembered login.
		config.themeColor = Color.RED;
		config.textColor = Color.BLACK;
		config.appDirection = "right";
		config.iconBw = "black";
		config.appTitle = "Old";
		config.infoUserName = "demo";
		config.infoPassword = "demo1234";
		config.infoRemember = true;
		AppHost.startApp();
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);

		assertEquals("Tune Vault", pageslist.titleText.getText().toString());
		assertEquals(Color.WHITE, pageslist.titleText.getCurrentTextColor());
		assertEquals(Color.parseColor("#00508e"), config.themeColor);
		GradientDrawable bar = (GradientDrawable) pageslist.actionBarLayout.getBackground();
		assertEquals(Color.parseColor("#00508e"), bar.getColors()[0]);
		assertEquals(Color.parseColor("#000000"), bar.getColors()[1]);
		assertEquals("Tune Vault", config.preferences.getString("apptitle", null));
		assertEquals("left", config.preferences.getString("appdirection", null));
		assertEquals("#00508e", config.preferences.getString("themecolor", null));
		assertEquals("#ffffff", config.preferences.getString("textcolor", null));
		assertEquals("white", config.preferences.getString("iconbw", null));
		assertEquals("noshow", config.preferences.getString("adview", null));
		assertEquals(Color.WHITE, pageslist.drawerArrow.paint.getColor());
		assertTrue("session restored", config.sessionReady);
		assertEquals("demo", config.userName);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Version 2 adds album downloads and a faster home screen.",
				((TextView) dialog.findViewById(R.id.txtnewversion)).getText().toString());
		dialog.findViewById(R.id.btngetnewversion).performClick();
		Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("https://site.example/app.apk", browse.getDataString());
		assertFalse(dialog.isShowing());
		dialog.show();
		dialog.findViewById(R.id.btnnewversiondismiss).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menuButtonSwipeAndBackOpenAndCloseTheMenus() throws Exception {
		main activity = AppHost.startApp();
		Activity contentActivity = activity.getLocalActivityManager().getActivity("ContentActivity");
		View content = contentActivity.getWindow().getDecorView();
		View menuButton = content.findViewById(R.id.drawer_indicator);

		menuButton.performClick();
		settle();
		assertTrue(content.getTranslationX() < 0);
		assertEquals(1f, pageslist.drawerArrow.progress, 0.001f);
		back(activity);
		settle();
		assertEquals(0f, content.getTranslationX(), 0.001f);
		assertEquals(0f, pageslist.drawerArrow.progress, 0.001f);
		assertFalse(contentActivity.isFinishing());

		int width = activity.getWindow().getDecorView().getWidth();
		drag(activity, width - 5, 5);
		settle();
		assertTrue("edge swipe opens the right menu", content.getTranslationX() < 0);
		assertEquals(1f, pageslist.drawerArrow.progress, 0.001f);
		menuButton.performClick();
		settle();
		assertEquals(0f, content.getTranslationX(), 0.001f);
		drag(activity, 5, width - 5);
		settle();
		assertTrue("edge swipe opens the left menu", content.getTranslationX() > 0);
		Activity leftMenu = activity.getLocalActivityManager().getActivity("SecondaryActivity");
		assertTrue(((leftmenu) leftMenu).pagesList.requestFocus());
		back(activity);
		settle();
		assertEquals(0f, content.getTranslationX(), 0.001f);
		assertEquals(0f, pageslist.drawerArrow.progress, 0.001f);
		assertFalse(leftMenu.isFinishing());
		assertFalse(contentActivity.isFinishing());

		shadowOf(activity).clickMenuItem(1);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Tune Vault"));
		// Back with no menu open, and exit, finish the content activity; on a device its finish()
		// finishes main, its group (Activity.finish hands it to the parent's finishFromChild),
		// which Robolectric leaves out.
		back(activity);
		assertTrue(contentActivity.isFinishing());
		shadowOf(contentActivity).resetIsFinishing();
		shadowOf(activity).clickMenuItem(3);
		assertTrue(contentActivity.isFinishing());
	}

	// ---- helpers ----

	/** Scrolls the grid so that the cell at position shows, and returns it. */
	private static View cell(int position) {
		pageslist.postGrid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		int index = position - pageslist.postGrid.getFirstVisiblePosition();
		return index >= 0 && index < pageslist.postGrid.getChildCount() ? pageslist.postGrid.getChildAt(index) : null;
	}

	private static CommentItem item(int position) {
		return (CommentItem) pageslist.postAdapter.getItem(position);
	}

	private static void assertCell(View cell, String id, boolean single, boolean album, boolean video, boolean heart) {
		CommentItem post = null;
		for (int i = 0; i < pageslist.postAdapter.getCount(); i++)
			if (item(i).postId.equals(id))
				post = item(i);
		assertEquals(post.artist, ((TextView) cell.findViewById(R.id.musicartist)).getText().toString());
		assertEquals(post.title, ((TextView) cell.findViewById(R.id.musictitle)).getText().toString());
		assertEquals(single, cell.findViewById(R.id.imgIconSingleTrack).getVisibility() == View.VISIBLE);
		assertEquals(album, cell.findViewById(R.id.imgIconAllbum).getVisibility() == View.VISIBLE);
		assertEquals(video, cell.findViewById(R.id.imgIconVHS).getVisibility() == View.VISIBLE);
		assertEquals(heart, cell.findViewById(R.id.heartstatus).getVisibility() == View.VISIBLE);
	}

	/** The device's back key, down and up, as it reaches main's window. */
	private static void back(main activity) {
		View root = activity.getWindow().getDecorView();
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A finger dragging across the screen, half way down. */
	private static void drag(main activity, float fromX, float toX) {
		View root = activity.getWindow().getDecorView();
		float y = root.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
	}

	/** Lets the app's threads work for a second. */
	private static void pause() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Likes or unlikes a post on the stand-in server, as another user would; returns its answer. */
	private static String like(String id) throws Exception {
		URL url = new URL("http://app-content.example/wp-content/plugins/presstech/app/likeunlike.php?postid=" + id);
		try (InputStream in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Lets the animations run to their end. */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** The texts of the app's toasts (its own layout), oldest first. */
	private static List<String> toasts() {
		List<String> texts = new ArrayList<>();
		for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			texts.add(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString());
		return texts;
	}

	private static String lastToast() {
		List<String> texts = toasts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}
}
