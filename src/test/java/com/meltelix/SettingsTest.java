/*
 * Drives the Settings and category settings screens through Robolectric as a person would,
 * checking that each choice lands in config.preferences and also reaches the live lists, the slide
 * menu, the news-check interval and the lastnews service. Each test starts the app with
 * AppHost.startApp and opens a screen by clicking its button. It then builds the activity that the
 * click asked for from the shadow application's record of started intents, since Robolectric
 * records that intent instead of launching it. Work off the main thread is awaited by polling with
 * AppHost.waitFor, and main-looper work is flushed with ShadowLooper.idleMainLooper. Effects with
 * no public getter are read from private fields by reflection.
 */
package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15 and 16: the Settings screen and the category settings screen, opened from the left menu's gear. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsFromTheGearStoreAndApplyEachChoice() throws Exception {
		main home = AppHost.startApp();
		// The app's start started lastnews; the system lists it as running.
		assertEquals(lastnews.class.getName(), lastStartedService());
		// The ActivityManager shadow is told that lastnews is running, so that turning
		// notifications off below meets a running service; the stop request for it is asserted
		// after the toggles.
		setLastnewsRunning(true);
		SharedPreferences prefs = config.preferences;
		// The three lists live inside main's embedded activities, looked up by their
		// LocalActivityManager ids; they are kept to check that the effects are applied to them
		// directly, not just stored.
		AbsListView grid = home.getLocalActivityManager().getActivity("ContentActivity").findViewById(R.id.jazzyGridViewMusic);
		AbsListView categories = home.getLocalActivityManager().getActivity("PrimaryActivity").findViewById(R.id.categoriesList);
		AbsListView pages = home.getLocalActivityManager().getActivity("SecondaryActivity").findViewById(R.id.pagesList);

		Settings settings = openSettings(home);
		Spinner slide = settings.findViewById(R.id.SpinnerSlideEffects), list = settings.findViewById(R.id.SpinnerListEffects);
		Spinner timer = settings.findViewById(R.id.SpinnerlistCheckTimer), menu = settings.findViewById(R.id.SpinnerMenuEffects);
		// The -1 default makes a missing key fail, because a spinner position is never negative.
		assertEquals(prefs.getInt("SLIDE_EFFECT", -1), slide.getSelectedItemPosition());
		assertEquals(prefs.getInt("LIST_EFFECT", -1), list.getSelectedItemPosition());
		select(slide, 3);
		select(list, 5);
		select(menu, 5);
		assertEquals(3, prefs.getInt("SLIDE_EFFECT", -1));
		assertEquals(5, prefs.getInt("LIST_EFFECT", -1));
		assertEquals(5, prefs.getInt("MENU_EFFECT", -1));
		// A single list-effect choice (5) must reach all three lists, the home grid as well as
		// both menus.
		assertEquals(5, effect(grid));
		assertEquals(5, effect(categories));
		assertEquals(5, effect(pages));
		// Menu effect 5 is checked through the slide menu's private interpolator, read by
		// reflection.
		assertTrue(field(main.slideMenu, "interpolator") instanceof BounceInterpolator);
		// Every timer choice, down to 5 minutes: the stored index and the check interval.
		int[] minutes = { 5, 15, 30, 60, 120, 360, 720, 1080, 1440 };
		// The loop walks down to index 0, so the stored timer is index 0 (5 minutes) when the
		// screen is reopened; for example, index 2 gives 30 * 60000 = 1800000 ms.
		for (int i = 8; i >= 0; i--) {
			select(timer, i);
			assertEquals(i, prefs.getInt("NewsCheckTimer", -1));
			assertEquals(minutes[i] * 60000, config.newsCheckInterval);
		}

		int[] toggles = { R.id.SlideShowToggle, R.id.handleToggle, R.id.notificationsoundToggle, R.id.notificationvibratorToggle,
				R.id.ToggleCache, R.id.notificationToggle };
		String[] keys = { "STATUS_SLIDESHOW", "STATUS_FASTSCROLL", "STATUS_NOTIFICATIONSOUND", "STATUS_NOTIFICATIONVIBRATOR",
				"Status_Cache", "STATUS_NOTIFICATION" };
		// chosen keeps each toggle's new state, so the reopened screen can be checked against it.
		boolean[] chosen = new boolean[toggles.length];
		for (int i = 0; i < toggles.length; i++) {
			ToggleButton toggle = settings.findViewById(toggles[i]);
			boolean before = toggle.isChecked();
			toggle.performClick();
			chosen[i] = !before;
			// The default is the state before the click, so a key that was never written reads as
			// unchanged and fails; for example, before true, after the click false is expected,
			// while the default would give true.
			assertEquals(keys[i], chosen[i], prefs.getBoolean(keys[i], before));
		}
		// Fast scroll is checked on all three lists, so this holds only if the handle toggle's
		// flip turned it on.
		assertTrue(grid.isFastScrollEnabled() && categories.isFastScrollEnabled() && pages.isFastScrollEnabled());
		// The notification toggle (last in the arrays) ended off, which is why a stop request for
		// lastnews is expected next.
		assertFalse(chosen[5]);
		assertEquals(lastnews.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

		settings.findViewById(R.id.backtoMenu).performClick();
		assertTrue(settings.isFinishing());

		// Opened again, the screen shows what was stored; notification on starts the service again.
		setLastnewsRunning(false);
		// A new Settings is built from the new intent, so each value shown must come from what was
		// stored.
		settings = openSettings(home);
		assertEquals(3, ((Spinner) settings.findViewById(R.id.SpinnerSlideEffects)).getSelectedItemPosition());
		assertEquals(5, ((Spinner) settings.findViewById(R.id.SpinnerListEffects)).getSelectedItemPosition());
		// 0 is where the timer loop ended.
		assertEquals(0, ((Spinner) settings.findViewById(R.id.SpinnerlistCheckTimer)).getSelectedItemPosition());
		assertEquals(5, ((Spinner) settings.findViewById(R.id.SpinnerMenuEffects)).getSelectedItemPosition());
		for (int i = 0; i < toggles.length; i++)
			assertEquals(keys[i], chosen[i], ((ToggleButton) settings.findViewById(toggles[i])).isChecked());
		// lastStartedService emptied the started-service record earlier, so null means opening
		// Settings started nothing.
		assertEquals(null, lastStartedService());
		((ToggleButton) settings.findViewById(R.id.notificationToggle)).performClick();
		assertTrue(prefs.getBoolean("STATUS_NOTIFICATION", false));
		// Turning notifications back on must start lastnews again, since it is listed as not
		// running.
		assertEquals(lastnews.class.getName(), lastStartedService());
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void nightStudyAndResetAllReopenTheScreen() throws Exception {
		main home = AppHost.startApp();
		SharedPreferences prefs = config.preferences;
		AbsListView pages = home.getLocalActivityManager().getActivity("SecondaryActivity").findViewById(R.id.pagesList);
		Settings settings = openSettings(home);
		// These choices all differ from what a reset stores, so the reset checks below can tell
		// them apart.
		select(settings.findViewById(R.id.SpinnerListEffects), 0);
		select(settings.findViewById(R.id.SpinnerlistCheckTimer), 8);
		select(settings.findViewById(R.id.SpinnerMenuEffects), 2);
		((ToggleButton) settings.findViewById(R.id.ToggleCache)).performClick();
		((ToggleButton) settings.findViewById(R.id.handleToggle)).performClick();

		// Night study stores the choice and reopens the screen in the night colours.
		((ToggleButton) settings.findViewById(R.id.NightStudyToggle)).performClick();
		assertTrue(prefs.getBoolean("SETTINGS_NIGHTSTUDY", false));
		// studyMode 1 is the night mode that the screen's colours follow.
		assertEquals(1, config.studyMode);
		// The night toggle finishes the screen and starts it again; reopened builds that new
		// start.
		assertTrue(settings.isFinishing());
		settings = reopened();
		assertTrue(((ToggleButton) settings.findViewById(R.id.NightStudyToggle)).isChecked());
		assertEquals(config.blackColor, ((ColorDrawable) settings.findViewById(R.id.allSettingsZone).getBackground()).getColor());

		// Reset asks first: "no" keeps everything.
		settings.findViewById(R.id.btnresetallsettings).performClick();
		// The confirmation dialog is the one shown last.
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btnresetallsettingsno).performClick();
		assertFalse(ask.isShowing());
		// Still 0, the value chosen above, so "no" wrote nothing.
		assertEquals(0, prefs.getInt("LIST_EFFECT", -1));

		// The home grid closed by back drops its list references: reset must not fail on them.
		home.getLocalActivityManager().getActivity("ContentActivity").onBackPressed();
		// The content activity has been closed by back, so the reset below runs with the home
		// grid's list references dropped.
		settings.findViewById(R.id.btnresetallsettings).performClick();
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btnresetallsettingsyes).performClick();
		assertFalse(ask.isShowing());
		// Reset values: list effect 1, slide 11, timer index 1 (15 minutes), menu 8.
		assertEquals(1, prefs.getInt("LIST_EFFECT", -1));
		assertEquals(11, prefs.getInt("SLIDE_EFFECT", -1));
		assertEquals(1, prefs.getInt("NewsCheckTimer", -1));
		assertEquals(8, prefs.getInt("MENU_EFFECT", -1));
		assertEquals(15 * 60000, config.newsCheckInterval);
		assertFalse(prefs.getBoolean("STATUS_SLIDESHOW", true) || prefs.getBoolean("STATUS_FASTSCROLL", true)
				|| prefs.getBoolean("SETTINGS_NIGHTSTUDY", true));
		assertTrue(prefs.getBoolean("STATUS_NOTIFICATION", false) && prefs.getBoolean("STATUS_NOTIFICATIONSOUND", false)
				&& prefs.getBoolean("STATUS_NOTIFICATIONVIBRATOR", false) && prefs.getBoolean("Status_Cache", false));
		// Concatenating works as a check only when both keys hold "": a null would show up as
		// "null".
		assertEquals("", prefs.getString("showPostsCats", null) + prefs.getString("notificationCats", null));
		// The pages list takes the reset's effect and fast scroll setting at once, not just at the
		// next start.
		assertEquals(1, effect(pages));
		assertFalse(pages.isFastScrollEnabled());
		assertTrue(settings.isFinishing());
		// Reset also restarts the screen, which now shows the reset values.
		settings = reopened();
		assertEquals(1, ((Spinner) settings.findViewById(R.id.SpinnerListEffects)).getSelectedItemPosition());
		assertFalse(((ToggleButton) settings.findViewById(R.id.NightStudyToggle)).isChecked());
	}

	@Test
	public void categorySettingsStoreTheChosenCategories() throws Exception {
		main home = AppHost.startApp();
		categoriessettings screen = openCategorySettings(home);
		AbsListView list = screen.findViewById(R.id.categoriesListSettings);
		// The category list from the server has 12 entries.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("Foreign singles", ((CategoryItem) list.getAdapter().getItem(5)).title);

		// Both toggles of the same row are tried, one for each of the two id lists.
		clickAndWait(row(list, "91714"), R.id.toggleShowPostsCS, () -> config.showPostsCats, "91714");
		clickAndWait(row(list, "91714"), R.id.toggleNotifacationCS, () -> config.notificationCats, "91714");
		assertEquals("91714", config.preferences.getString("showPostsCats", null));
		assertEquals("91714", config.preferences.getString("notificationCats", null));

		// Pull to refresh reloads the list from the server, with the stored choices shown.
		screen.onRefresh();
		// The count is already 12 before the reload, so the wait also needs the swipe layout to
		// have stopped refreshing.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 12 && !((android.support.v4.widget.SwipeRefreshLayout) screen
				.findViewById(R.id.swipeLayoutCategories)).isRefreshing());
		assertEquals(12, list.getAdapter().getCount());
		View singles = row(list, "91714");
		assertTrue(((ToggleButton) singles.findViewById(R.id.toggleShowPostsCS)).isChecked());
		assertTrue(((ToggleButton) singles.findViewById(R.id.toggleNotifacationCS)).isChecked());
		// Another category stays off, so the toggles are set per row.
		assertFalse(((ToggleButton) row(list, "4").findViewById(R.id.toggleShowPostsCS)).isChecked());

		screen.findViewById(R.id.btnbackCS).performClick();
		assertTrue(screen.isFinishing());

		// Page 1 of the grid, pulled and at the next start, has the chosen category's posts only.
		AppHost.pull(home);
		// The wait needs both three posts and the refresh over, so that the grid is not read
		// midway.
		AppHost.waitFor(() -> postIds().size() == 3 && !pageslist.refreshLayout.isRefreshing());
		// Newest first: only the posts of the chosen category are listed.
		assertEquals(List.of("124", "115", "108"), postIds());
		// A new start reads the stored category list again, so the filter survives a restart.
		home = AppHost.startApp();
		assertEquals(List.of("124", "115", "108"), postIds());

		// All categories in the categories menu: the grid, page 1 and the next, has the chosen category's posts only.
		AbsListView menu = home.getLocalActivityManager().getActivity("PrimaryActivity").findViewById(R.id.categoriesList);
		// Row "93061" is an all-categories entry; clicking it reloads the grid under the same
		// stored category filter.
		row(menu, "93061").findViewById(R.id.listlayout).performClick();
		String noMore = app().getString(R.string.NoMoreContent);
		// The NoMoreContent toast shows that the next page came back empty, so the grid is final
		// before it is checked.
		AppHost.waitFor(() -> noMore.equals(latestToast()));
		assertEquals(noMore, latestToast());
		assertEquals(List.of("124", "115", "108"), postIds());
	}

	/** The ids of the grid's posts, in order. */
	static List<String> postIds() {
		List<String> ids = new ArrayList<>();
		// The static adapter of pageslist is read; its items are CommentItem.
		for (int i = 0; i < pageslist.postAdapter.getCount(); i++)
			ids.add(((CommentItem) pageslist.postAdapter.getItem(i)).postId);
		return ids;
	}

	@Test
	public void categoryIdListsAndTheirReset() throws Exception {
		main home = AppHost.startApp();
		categoriessettings screen = openCategorySettings(home);
		AbsListView list = screen.findViewById(R.id.categoriesListSettings);
		// "91714" ends with "4": each id is a whole entry of the list, on and off.
		clickAndWait(row(list, "91714"), R.id.toggleNotifacationCS, () -> config.notificationCats, "91714");
		// The newly added id comes first in the list.
		clickAndWait(row(list, "4"), R.id.toggleNotifacationCS, () -> config.notificationCats, "4,91714");
		// Removing "91714" must leave exactly "4", not a piece of the longer id.
		clickAndWait(row(list, "91714"), R.id.toggleNotifacationCS, () -> config.notificationCats, "4");
		clickAndWait(row(list, "91754"), R.id.toggleShowPostsCS, () -> config.showPostsCats, "91754");
		clickAndWait(row(list, "4"), R.id.toggleShowPostsCS, () -> config.showPostsCats, "4,91754");
		clickAndWait(row(list, "91754"), R.id.toggleShowPostsCS, () -> config.showPostsCats, "4");

		// Reset asks first: "no" keeps both lists, "yes" clears them and reopens the screen.
		screen.findViewById(R.id.btnresetcategoriessettings).performClick();
		// Reset asks through a dialog, just as the general reset does.
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btnresetcatssettingsno).performClick();
		assertFalse(ask.isShowing());
		assertEquals("4", config.preferences.getString("notificationCats", null));
		screen.findViewById(R.id.btnresetcategoriessettings).performClick();
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.btnresetcatssettingsyes).performClick();
		assertFalse(ask.isShowing());
		assertEquals("", config.preferences.getString("notificationCats", null));
		assertEquals("", config.preferences.getString("showPostsCats", null));
		assertTrue(screen.isFinishing());
		// "yes" also starts the category screen again, just as the general reset reopens Settings.
		assertEquals(categoriessettings.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The left menu's gear, as a person taps it; the started Settings screen is built and shown. */
	static Settings openSettings(main home) {
		Activity menu = home.getLocalActivityManager().getActivity("SecondaryActivity");
		menu.findViewById(R.id.btnSettings).performClick();
		// The click only records the intent; reopened builds the screen from it.
		return reopened();
	}

	/** Builds the Settings screen that the app started last. */
	static Settings reopened() {
		// This takes the intent off the shadow's record, so the same start is not returned twice;
		// checking the class catches a start of some other screen.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, as the system would.
		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		// Idling runs the main-looper work that was posted while the screen was set up.
		ShadowLooper.idleMainLooper();
		return settings;
	}

	/** Settings' category settings button; waits for the server's category list. */
	static categoriessettings openCategorySettings(main home) throws InterruptedException {
		openSettings(home).findViewById(R.id.btncategoriessettings).performClick();
		Intent intent = shadowOf(app()).getNextStartedActivity();
		categoriessettings screen = Robolectric.buildActivity(categoriessettings.class, intent).setup().get();
		AbsListView list = screen.findViewById(R.id.categoriesListSettings);
		// Waiting for child views as well as the count means that row can find the shown rows.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 12 && list.getChildCount() > 0);
		return screen;
	}

	/** The shown row of the category with this id (the categories menu or the category settings list). */
	static View row(AbsListView list, String id) {
		// A list makes views only for rows that fit, so a tall 480 x 8000 layout makes a child for
		// every category.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		for (int i = 0; i < list.getChildCount(); i++)
			if (((CategoryItem) list.getAdapter().getItem(list.getFirstVisiblePosition() + i)).link.equals(id))
				return list.getChildAt(i);
		// A category with no shown row fails the test here instead of returning null.
		throw new AssertionError("no row for category " + id);
	}

	/** Clicks a toggle of a category row and waits for the id list it changes. */
	static void clickAndWait(View row, int toggle, Supplier<String> ids, String expected) throws InterruptedException {
		row.findViewById(toggle).performClick();
		// The toggle's thread sets the list, then stores it.
		String key = toggle == R.id.toggleShowPostsCS ? "showPostsCats" : "notificationCats";
		// The wait covers both the in-memory list and the stored key, since they are set one after
		// the other.
		AppHost.waitFor(() -> expected.equals(ids.get()) && expected.equals(config.preferences.getString(key, null)));
		assertEquals(expected, ids.get());
	}

	static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		// The toast uses its own view, so its text is read from toast_text; with no toast yet the
		// result is null.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// Idling runs the spinner's selection callback, so the choice is stored before the caller
		// checks it.
		ShadowLooper.idleMainLooper();
	}

	/** lastnews as the system lists it among the running services (config starts it at the app's start). */
	static void setLastnewsRunning(boolean running) {
		List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
		if (running) {
			ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
			info.service = new ComponentName(app(), lastnews.class);
			services.add(info);
		}
		// Not running sets an empty list, so lastnews is no longer listed.
		shadowOf(app().getSystemService(ActivityManager.class)).setServices(running ? services : Collections.emptyList());
	}

	static String lastStartedService() {
		String name = null;
		// Drains every recorded start and keeps the last one's class, or null if there was none;
		// after this call, only later starts are seen.
		for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService())
			name = i.getComponent().getClassName();
		return name;
	}

	/** The transition effect a Jazzy list or grid was given (its scroll helper keeps it). */
	static int effect(Object list) throws Exception {
		// The effect is held in the list's private helper, not in the list itself.
		return (Integer) field(field(list, "helper"), "effect");
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
