package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class LeftMenuTest {

	/** Job 9: the pages menu lists the server's pages; a tap opens that page in singlePage. */
	@Test
	public void pageFromTheMenuOpensInSinglePage() throws Exception {
		final main app = AppHost.startApp();
		final leftmenu menu = openLeftMenu(app);
		AppHost.waitFor(() -> leftmenu.pagesAdapter.getCount() == 3);
		final View row = row(menu, 1);
		assertEquals("Contact", ((TextView) row.findViewById(R.id.listtitlePage)).getText().toString());
		final ImageView logo = row.findViewById(R.id.imgLogoPage);
		AppHost.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable);
		assertTrue(logo.getDrawable() instanceof BitmapDrawable);

		row.findViewById(R.id.listlayoutPage).performClick();
		final Intent started = nextStarted();
		assertEquals(singlePage.class.getName(), started.getComponent().getClassName());
		assertEquals("202", started.getStringExtra("link"));

		final singlePage page = Robolectric.buildActivity(singlePage.class, started).setup().get();
		assertEquals("Contact", ((TextView) page.findViewById(R.id.txttitle)).getText().toString());
		final WebView web = page.findViewById(R.id.contents);
		assertEquals("http://app-host.example/wp-content/plugins/presstech/app/viewpostappweb.php?page_id=202&nightstudy=0",
				shadowOf(web).getLastLoadedUrl());
		final ImageView header = page.findViewById(R.id.indexPicture);
		AppHost.waitFor(() -> header.getDrawable() instanceof BitmapDrawable);
		assertTrue(header.getDrawable() instanceof BitmapDrawable);

		// The options dialog's font-size entry shows the bar; the bar sets the size, its tick stores it.
		page.findViewById(R.id.btnOptions).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnFontsize).performClick();
		final View bar = page.findViewById(R.id.fontsizechanger);
		final SeekBar seek = page.findViewById(R.id.seekFontSize);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(seek.isEnabled());
		seek.setProgress(30);
		assertEquals("javascript:fontsize(15)", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.okfontsize).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(15, config.preferences.getInt("SETTINGS_FONTSIZE", 0));

		// A link in the page that no installed app opens is passed over.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "nosuchapp://page"));

		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	/** Job 9's rules: pull to refresh reloads the list and stores it; offline the stored list is shown. */
	@Test
	public void pagesRefreshAndOfflineUseTheStoredList() throws Exception {
		final main app = AppHost.startApp();
		final leftmenu menu = openLeftMenu(app);
		AppHost.waitFor(() -> leftmenu.pagesAdapter.getCount() == 3);
		assertTrue(config.preferences.getString("LAST_PAGES_LIST", "").contains("Privacy policy"));

		// Offline, the stored list is shown, not the server's.
		config.preferences.edit().putString("LAST_PAGES_LIST", "[{\"id\":\"9\",\"title\":\"Kept\",\"thumbnail\":\"x\"}]").commit();
		final ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(menu);
		AppHost.waitFor(() -> leftmenu.pagesAdapter.getCount() == 1);
		assertEquals("Kept", ((TextView) row(menu, 0).findViewById(R.id.listtitlePage)).getText().toString());

		// Online again, a pull reloads the server's pages and stores them.
		shadowOf(cm).setActiveNetworkInfo(online);
		pull(menu);
		AppHost.waitFor(() -> leftmenu.pagesAdapter.getCount() == 3);
		assertEquals(3, leftmenu.pagesAdapter.getCount());
		assertTrue(config.preferences.getString("LAST_PAGES_LIST", "").contains("Privacy policy"));

		// Offline with nothing stored, the list is empty.
		config.preferences.edit().remove("LAST_PAGES_LIST").commit();
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(menu);
		AppHost.waitFor(() -> leftmenu.pagesAdapter.getCount() == 0);
		assertEquals(0, leftmenu.pagesAdapter.getCount());
	}

	/** Job 10: the info icon opens the about dialog; its lines open what they show; the close icon dismisses. */
	@Test
	public void aboutDialogShowsVersionAndOpensItsLinks() throws Exception {
		final main app = AppHost.startApp();
		final leftmenu menu = openLeftMenu(app);
		menu.findViewById(R.id.btnInfo).performClick();
		AppHost.waitFor(() -> !menuShown(menu));
		assertFalse(menuShown(menu));
		final Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		assertEquals("1.0", ((TextView) about.findViewById(R.id.TextVersionName)).getText().toString());

		for (int id : new int[] {R.id.TextPressTechOfficialWebsite, R.id.TextHosseinRahimiOfficialWebsite,
				R.id.TextNiluTechOfficialWebsite}) {
			final TextView line = about.findViewById(id);
			line.performClick();
			final Intent view = nextStarted();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(line.getText().toString(), view.getDataString());
		}

		final TextView phone = about.findViewById(R.id.TextHosseinRahimiMobileNumber);
		phone.performClick();
		final Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phone.getText(), dial.getDataString());

		about.findViewById(R.id.TextHosseinRahimiOfficialEmail).performClick();
		final Intent mail = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

		about.findViewById(R.id.dismiss).performClick();
		assertFalse(about.isShowing());
	}

	/** Job 14: share, rate, mail and exit from the left menu's icons; the settings gear opens Settings. */
	@Test
	public void shareRateMailSettingsAndExitFromTheMenu() throws Exception {
		final main app = AppHost.startApp();
		final leftmenu menu = openLeftMenu(app);
		final String store = "https://myket.ir/app/" + app.getPackageName();

		menu.findViewById(R.id.btnShare).performClick();
		final Intent share = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		final Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, text.getAction());
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + store));
		AppHost.waitFor(() -> !menuShown(menu));
		assertFalse(menuShown(menu));

		menu.findViewById(R.id.btnRate).performClick();
		final Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(store, rate.getDataString());

		menu.findViewById(R.id.btnMail).performClick();
		final Intent mail = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		final Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(1, send.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

		menu.findViewById(R.id.btnSettings).performClick();
		assertEquals(Settings.class.getName(), nextStarted().getComponent().getClassName());

		// Exit finishes the activity in front, the grid embedded in main; on a device its group finishes with it
		// (Robolectric gives embedded activities no parent, so that last step cannot be seen here).
		final Activity front = app.getLocalActivityManager().getActivity("ContentActivity");
		assertEquals(front, config.currentActivity);
		menu.findViewById(R.id.imgExit).performClick();
		assertTrue(front.isFinishing());
	}

	/** Opens the left menu with a swipe from the left edge, as a person does, and returns its activity. */
	private static leftmenu openLeftMenu(main app) throws InterruptedException {
		final leftmenu menu = (leftmenu) app.getLocalActivityManager().getActivity("SecondaryActivity");
		final long t = SystemClock.uptimeMillis();
		final int y = main.slideMenu.getHeight() / 2;
		final int to = main.slideMenu.getWidth() * 3 / 4;
		main.slideMenu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
		for (int x = 20; x <= to; x += 20) {
			main.slideMenu.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		main.slideMenu.dispatchTouchEvent(MotionEvent.obtain(t, t + to + 1, MotionEvent.ACTION_UP, to, y, 0));
		AppHost.waitFor(() -> menuShown(menu));
		assertTrue(menuShown(menu));
		return menu;
	}

	private static boolean menuShown(leftmenu menu) {
		return menu.getWindow().getDecorView().getVisibility() == View.VISIBLE;
	}

	/** The row at index i of the pages list, laid out. */
	private static View row(leftmenu menu, int i) {
		final ListView list = menu.findViewById(R.id.pagesList);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		final View row = list.getChildAt(i - list.getFirstVisiblePosition());
		assertNotNull(row);
		return row;
	}

	/** Pulls the pages list down: the refresh layout calls the listener it was given. */
	private static void pull(leftmenu menu) throws Exception {
		final SwipeRefreshLayout layout = menu.findViewById(R.id.swipeLayoutpages);
		final Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
	}

	private static Intent nextStarted() {
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}
}
