package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Job 20: the comments screen (list, refresh, more pages, the comment form and the site's answers). */
@RunWith(AppTestRunner.class)
public class CommentsTest {

	/** Builds the activity the app has just started. */
	static <T extends Activity> T open(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The texts of the app's toasts so far (they show a custom view). */
	static List<String> toasts() {
		List<String> out = new ArrayList<>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			out.add(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString());
		return out;
	}

	static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Fills the comment form that is showing and sends it; returns the site's answer as the app toasts it. */
	static String send(String name, String email, String comment) throws InterruptedException {
		Dialog form = ShadowDialog.getLatestDialog();
		((TextView) form.findViewById(R.id.nameofuser)).setText(name);
		((TextView) form.findViewById(R.id.emailofuser)).setText(email);
		((TextView) form.findViewById(R.id.commentofuser)).setText(comment);
		int before = toasts().size();
		form.findViewById(R.id.btnSendComment).performClick();
		AppHost.waitFor(() -> toasts().size() > before + 1);
		List<String> shown = toasts().subList(before, toasts().size());
		assertEquals(text(R.string.commentissending), shown.get(0));
		assertFalse(form.isShowing());
		return shown.get(1);
	}

	/** The stand-in site's stored comments and settings (the site's side of a comment). */
	@SuppressWarnings("unchecked")
	static List<Map<String, String>> siteComments() throws Exception {
		Method all = StubServer.class.getDeclaredMethod("all", String.class);
		all.setAccessible(true);
		return (List<Map<String, String>>) all.invoke(null, "comment");
	}

	@SuppressWarnings("unchecked")
	static Map<String, String> siteSettings() throws Exception {
		Field settings = StubServer.class.getDeclaredField("settings");
		settings.setAccessible(true);
		return (Map<String, String>) settings.get(null);
	}

	static commentslist openComments(String postId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), commentslist.class);
		intent.putExtra("id", postId);
		commentslist screen = Robolectric.buildActivity(commentslist.class, intent).setup().get();
		return screen;
	}

	/** Lets the app's threads finish what a step started (a second at most). */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	static View row(ListView list, int position) {
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	@Test
	public void playerCommentsListPagesRefreshesAndTakesCommentsAndReplies() throws Exception {
		AppHost.startApp();
		// The grid cell of post 121, whose comments fill more than one page, opens the player.
		int cell = 0;
		while (!((CommentItem) pageslist.postAdapter.getItem(cell)).postId.equals("121"))
			cell++;
		int count = Integer.parseInt(((CommentItem) pageslist.postAdapter.getItem(cell)).commentCount);
		assertTrue(count > 10);
		pageslist.postGrid.setSelection(cell);
		ShadowLooper.idleMainLooper();
		pageslist.postGrid.getChildAt(cell - pageslist.postGrid.getFirstVisiblePosition()).findViewById(R.id.layoutRootgrid).performClick();
		MusicPlayer player = open(MusicPlayer.class);
		player.findViewById(R.id.btnComments).performClick();
		commentslist screen = open(commentslist.class);
		ListView list = (ListView) screen.findViewById(R.id.lstContent);

		// Page 1 (10 comments); the last row loads page 2; the end is told once.
		AppHost.waitFor(() -> list.getCount() >= 10);
		assertEquals(10, list.getCount());
		row(list, 9);
		AppHost.waitFor(() -> list.getCount() == count);
		assertEquals(count, list.getCount());
		row(list, count - 1);
		AppHost.waitFor(() -> toasts().contains(text(R.string.NoMoreComment)));
		row(list, 0);
		row(list, count - 1);
		settle();
		assertEquals(1, toasts().stream().filter(text(R.string.NoMoreComment)::equals).count());
		assertEquals(count, list.getCount());

		// "Add" opens the form for a new comment; once sent, the list reloads with it on top.
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.sendcomments), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.OtitleX)).getText().toString());
		assertEquals(text(R.string.commentsent), send("Sara", "sara@mail.example", "Window is my song of the week."));
		AppHost.waitFor(() -> list.getCount() > 0 && ((CommentItem) list.getItemAtPosition(0)).content.equals("Window is my song of the week."));
		View top = row(list, 0);
		assertEquals("Sara", ((TextView) top.findViewById(R.id.commentauthor)).getText().toString());
		assertEquals("Window is my song of the week.", ((TextView) top.findViewById(R.id.listtitle)).getText().toString());
		assertEquals("just now", ((TextView) top.findViewById(R.id.timeagoc)).getText().toString());
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) top.findViewById(R.id.imgLogo))
				.startsWith("http://media-site.example/wp-content/uploads/avatars/avatar.png"));

		// A row's reply opens the form for an answer, sent with that comment's id as the parent.
		CommentItem answered = (CommentItem) list.getItemAtPosition(1);
		row(list, 1).findViewById(R.id.btnComment).performClick();
		assertEquals(text(R.string.answertocomments), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.OtitleX)).getText().toString());
		assertEquals(text(R.string.commentsent), send("Sara", "sara@mail.example", "Agreed, " + answered.author + "."));
		List<Map<String, String>> site = siteComments();
		Map<String, String> reply = site.get(site.size() - 1);
		assertEquals("Agreed, " + answered.author + ".", reply.get("comment"));
		assertEquals(answered.commentId, reply.get("parent"));
		assertEquals("121", reply.get("post"));
		assertEquals(config.channelName, reply.get("agent"));

		// Pull to refresh loads page 1 again.
		AppHost.waitFor(() -> ((CommentItem) list.getItemAtPosition(0)).content.startsWith("Agreed"));
		Object shown = list.getItemAtPosition(0);
		screen.onRefresh();
		AppHost.waitFor(() -> list.getCount() > 0 && list.getItemAtPosition(0) != shown);
		assertFalse(commentslist.swipeLayout.isRefreshing());
		assertTrue(list.getCount() >= 10);
		assertEquals(reply.get("id"), ((CommentItem) list.getItemAtPosition(0)).commentId);
	}

	@Test
	public void formChecksAndEachAnswerOfTheSiteGiveTheirMessages() throws Exception {
		AppHost.startApp();
		AppHost.waitFor(() -> "open".equals(config.defaultCommentStatus));
		commentslist screen = openComments("124");
		AppHost.waitFor(() -> commentslist.noMoreItems);
		int stored = siteComments().size();

		// Name and e-mail are required (the site says so and nobody is logged in), and a comment.
		screen.findViewById(R.id.btnAddCategories).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		form.findViewById(R.id.btnSendComment).performClick();
		for (int id : new int[] { R.id.nameofuser, R.id.emailofuser, R.id.commentofuser })
			assertEquals(config.redColor, ((TextView) form.findViewById(id)).getCurrentHintTextColor());
		// An e-mail needs "@" and a dot after it.
		((TextView) form.findViewById(R.id.nameofuser)).setText("Ben");
		((TextView) form.findViewById(R.id.commentofuser)).setText("Nice");
		for (String email : new String[] { "ben.mail.example", "ben@mail" }) {
			((TextView) form.findViewById(R.id.emailofuser)).setText(email);
			int before = toasts().size();
			form.findViewById(R.id.btnSendComment).performClick();
			settle();
			assertEquals(List.of(text(R.string.erroremailnotvalid)), toasts().subList(before, toasts().size()));
		}
		assertTrue(form.isShowing());
		assertEquals(stored, siteComments().size());

		// Each answer of commenter.php gives its message.
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.commentverify), send("New Listener", "new.listener@mail.example", "First time here."));
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.erroremailnotvalid), send("Ben", "ben smith@mail.example", "Nice"));
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.errorinsavecomment), send("Ben", "ben@mail.example", "   "));
		// The app took the settings when the site did not yet require a name and e-mail.
		config.requireNameEmail = "0";
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.errorinnameexist), send("", "", "Nice"));
		screen.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.errorinemail), send("Ben", "", "Nice"));
		// The site has since begun to require a log-in, or closed its comments.
		Map<String, String> site = siteSettings();
		try {
			site.put("comment_registration", "1");
			screen.findViewById(R.id.btnAddCategories).performClick();
			assertEquals(text(R.string.errorinlog), send("Ben", "ben@mail.example", "Nice"));
			site.put("comment_registration", "0");
			site.put("default_comment_status", "closed");
			screen.findViewById(R.id.btnAddCategories).performClick();
			assertEquals(text(R.string.commentgateisclosed), send("Ben", "ben@mail.example", "Nice"));
		} finally {
			site.put("comment_registration", "0");
			site.put("default_comment_status", "open");
		}
		commentslist gone = openComments("999");
		gone.findViewById(R.id.btnAddCategories).performClick();
		assertEquals(text(R.string.errorcommentnotexist), send("Ben", "ben@mail.example", "Nice"));
		// Only the comment awaiting moderation was stored.
		assertEquals(stored + 1, siteComments().size());
	}
}
