/*
 * Drives the app under Robolectric from its launcher through the categories menu: category rows
 * and buttons, the search dialog, the Bookmarks row and the offline category list. Each test
 * starts the app, opens the menu with openMenu, clicks a view, and then waits in gridOnce until
 * the grid holds the expected posts. The helpers read the app's static fields (pageslist,
 * rightmenu, config) directly, so every check sees the same objects the screens use. row scrolls a
 * list before taking a child view, because a ListView only has views for the rows on screen.
 */
package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 7, 8 and 23: the categories menu, its search and its Bookmarks row, from the app's start. */
@RunWith(AppTestRunner.class)
public class CategoriesMenuTest {

	@Test
	public void categoryButtonOrRowReloadsTheGridWithThatCategory() throws Exception {
		main app = AppHost.startApp();
		rightmenu menu = openMenu(app);
		ListView rows = (ListView) menu.findViewById(R.id.categoriesList);
		assertEquals("Bookmarks", rowTitle(rows, 0));
		assertEquals("All categories", rowTitle(rows, 1));
		assertEquals("Persian music", rowTitle(rows, 2));
		assertEquals("Persian singles", rowTitle(rows, 3));

		// Scrolls the grid away from the top first, so the later check that it is back at position
		// 0 shows that the reload moved it there.
		pageslist.postGrid.setSelection(8);
		row(rows, 3).performClick();
		gridOnce(6, p -> p.categoryName.equals("Persian singles"));
		assertMenuClosedAndGridAtTop(menu);

		openMenu(app);
		menu.findViewById(R.id.btnKharejiVideoClip).performClick();
		gridOnce(2, p -> p.categoryName.equals("Foreign video clips"));
		assertMenuClosedAndGridAtTop(menu);

		openMenu(app);
		row(rows, 1).performClick();
		gridOnce(10, p -> true);
		// Every post passes the filter above, so this is the check that All categories applies no
		// category: more than one distinct category name.
		assertTrue(grid().stream().map(p -> p.categoryName).distinct().count() > 1);
	}

	@Test
	public void categoryListFallsBackToTheCachedCopyOfflineAndPullToRefreshRenewsIt() throws Exception {
		// An earlier session saved a shorter list; this start is offline.
		config.preferences.edit().putString("LAST_CATEGORIES_LIST", "[{\"id\":\"92494\",\"title\":\"Persian music\"}]").commit();
		// Keeps the real network info so it can be put back later; setting it to null makes the
		// app start offline.
		NetworkInfo online = config.networkManager.getActiveNetworkInfo();
		shadowOf(config.networkManager).setActiveNetworkInfo(null);
		main app = AppHost.startApp();
		rightmenu menu = openMenu(app);
		ListView rows = (ListView) menu.findViewById(R.id.categoriesList);
		// The one cached category sits at position 2, after the two rows that come before the
		// categories, so three rows come from the saved list.
		AppHost.waitFor(() -> rightmenu.categoryAdapter.getCount() == 3);
		assertEquals(3, rightmenu.categoryAdapter.getCount());
		assertEquals("Bookmarks", rowTitle(rows, 0));
		assertEquals("Persian music", rowTitle(rows, 2));

		shadowOf(config.networkManager).setActiveNetworkInfo(online);
		// Calls the menu's refresh listener directly instead of making a touch pull.
		menu.onRefresh();
		AppHost.waitFor(() -> rightmenu.categoryAdapter.getCount() > 3);
		// Fourteen rows and a rewritten preference show that the fresh list replaced the cached
		// copy in the adapter and in storage.
		assertEquals(14, rightmenu.categoryAdapter.getCount());
		assertEquals("Turkish video clips", ((CategoryItem) rightmenu.categoryAdapter.getItem(13)).title);
		assertTrue(config.preferences.getString("LAST_CATEGORIES_LIST", "").contains("Turkish video clips"));
	}

	@Test
	public void searchReloadsTheGridWithTheMatchingPosts() throws Exception {
		main app = AppHost.startApp();
		rightmenu menu = openMenu(app);
		Dialog dialog = openSearch();
		((EditText) dialog.findViewById(R.id.edtSearchbox)).setText("omid parsa");
		dialog.findViewById(R.id.btnSearch).performClick();
		gridOnce(2, p -> p.artist.equals("Omid Parsa"));
		assertFalse(dialog.isShowing());
		assertMenuClosedAndGridAtTop(menu);

		// Signs that mean something in an address are searched for as typed: no post has this text.
		openMenu(app);
		dialog = openSearch();
		((EditText) dialog.findViewById(R.id.edtSearchbox)).setText("rain & snow");
		dialog.findViewById(R.id.btnSearch).performClick();
		// With no posts, gridOnce's check that all posts pass is true for any test, so the visible
		// message zone is what shows the empty result.
		gridOnce(0, p -> true);
		assertEquals(View.VISIBLE, pageslist.messageZone.getVisibility());
	}

	@Test
	public void searchDialogEmptyTextCancelAndCloseIcon() throws Exception {
		main app = AppHost.startApp();
		openMenu(app);
		Dialog dialog = openSearch();
		((EditText) dialog.findViewById(R.id.edtSearchbox)).setText("rain");
		dialog.findViewById(R.id.btnSearch).performClick();
		gridOnce(1, p -> p.name.equals("Rain"));

		// Cancel and the close icon only dismiss: the menu stays open and the grid keeps the last search.
		rightmenu menu = openMenu(app);
		// Runs the same checks for each of the two buttons, with a freshly opened dialog each
		// time.
		for (int button : new int[] { R.id.btnCancel, R.id.dismiss }) {
			dialog = openSearch();
			((EditText) dialog.findViewById(R.id.edtSearchbox)).setText("omid");
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
			settle();
			assertEquals(View.VISIBLE, menu.getWindow().getDecorView().getVisibility());
			// The typed "omid" must not have reached the query: it stays at the last search that
			// was sent.
			assertEquals("rain", config.searchQuery);
			assertEquals("Rain", grid().get(0).name);
		}

		// An empty search lists every post again.
		dialog = openSearch();
		// The new dialog's box is left untouched, so the search goes out with empty text.
		dialog.findViewById(R.id.btnSearch).performClick();
		gridOnce(10, p -> true);
		assertEquals(View.GONE, pageslist.messageZone.getVisibility());
	}

	@Test
	public void bookmarksRowShowsTheBookmarkedPosts() throws Exception {
		// Two posts bookmarked, saved as the options dialog saves them.
		config.bookmarksJson = "{\"125\":\"125\",\"119\":\"119\"}";
		// Also written to preferences under "BookMarks", so the stored copy matches the in-memory
		// string.
		config.preferences.edit().putString("BookMarks", config.bookmarksJson).commit();
		main app = AppHost.startApp();
		rightmenu menu = openMenu(app);
		row((ListView) menu.findViewById(R.id.categoriesList), 0).performClick();
		gridOnce(2, p -> p.postId.equals("125") || p.postId.equals("119"));
		assertMenuClosedAndGridAtTop(menu);
	}

	@Test
	public void categorySentForNoBookmarksAndForTheResetSearchButton() throws Exception {
		main app = AppHost.startApp();
		rightmenu menu = openMenu(app);
		// No bookmarks: the server's "no content" answer is shown over an empty grid.
		row((ListView) menu.findViewById(R.id.categoriesList), 0).performClick();
		// gridOnce is not used here; the wait is for the message zone, which appears with the
		// server's answer.
		AppHost.waitFor(() -> pageslist.messageZone.getVisibility() == View.VISIBLE);
		assertEquals(0, grid().size());
		assertEquals(config.appContext.getString(R.string.CurrentlyNoExistAnyContentForShow),
				((TextView) pageslist.messageZone.findViewById(R.id.errorMSG)).getText().toString());

		// After a search, the Persian music button lists its whole category, not the search.
		openMenu(app);
		Dialog dialog = openSearch();
		((EditText) dialog.findViewById(R.id.edtSearchbox)).setText("quiet street");
		dialog.findViewById(R.id.btnSearch).performClick();
		gridOnce(2, p -> p.name.equals("Quiet Street"));
		openMenu(app);
		menu.findViewById(R.id.btnpersianmusic).performClick();
		gridOnce(10, p -> p.categoryName.startsWith("Persian"));
		assertMenuClosedAndGridAtTop(menu);
	}

	/**
	 * Opens the categories menu as the menu button does, but without its animation (job 6's part: the default
	 * overshooting effect is not this test's concern), and waits for its category rows.
	 */
	private static rightmenu openMenu(main app) throws InterruptedException {
		// The menu is a child activity of main, held by its LocalActivityManager under the id
		// "PrimaryActivity".
		rightmenu menu = (rightmenu) app.getLocalActivityManager().getActivity("PrimaryActivity");
		AppHost.waitFor(() -> rightmenu.categoryAdapter.getCount() > 0);
		// The toggle only runs when the menu is hidden, so an open menu is left as it is.
		if (menu.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
			main.slideMenu.toggle(false);
			settle();
		}
		assertEquals(View.VISIBLE, menu.getWindow().getDecorView().getVisibility());
		return menu;
	}

	private static Dialog openSearch() {
		rightmenu.searchButton.performClick();
		// The search button has just built a dialog, so the latest dialog is that search dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Lets the menu's animation and the layout run. */
	private static void settle() {
		// Advances the main looper by 500 ms, which also runs the tasks posted with a delay in
		// that span.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	private static View row(ListView rows, int position) {
		rows.setSelection(position);
		settle();
		// getChildAt counts only the visible children: for position 3 with first visible position
		// 1, the child index is 2.
		return rows.getChildAt(position - rows.getFirstVisiblePosition()).findViewById(R.id.listlayout);
	}

	private static String rowTitle(ListView rows, int position) {
		return ((TextView) row(rows, position).findViewById(R.id.listtitle)).getText().toString();
	}

	/**
	 * Builds a fresh copy from the adapter on each call, so every check sees the adapter as it is
	 * at that moment.
	 */
	private static List<CommentItem> grid() {
		List<CommentItem> items = new ArrayList<>();
		for (int i = 0; i < pageslist.postAdapter.getCount(); i++) {
			items.add((CommentItem) pageslist.postAdapter.getItem(i));
		}
		return items;
	}

	/** Waits for the grid to reload with that many posts, all passing the test. */
	private static void gridOnce(int count, Predicate<CommentItem> test) throws InterruptedException {
		// waitFor gives up after 10 s without failing, so the two asserts below are what report a
		// grid that never matched.
		AppHost.waitFor(() -> !pageslist.refreshLayout.isRefreshing() && grid().size() == count && grid().stream().allMatch(test));
		assertEquals(count, grid().size());
		assertTrue(grid().stream().allMatch(test));
	}

	private static void assertMenuClosedAndGridAtTop(rightmenu menu) {
		settle();
		// A closed menu's window is INVISIBLE, not GONE; openMenu checks the same view for
		// VISIBLE.
		assertEquals(View.INVISIBLE, menu.getWindow().getDecorView().getVisibility());
		assertEquals(0, pageslist.postGrid.getFirstVisiblePosition());
	}
}
