package com.meltelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowVibrator;

/** Jobs 24 and 25: the new-post check (lastnews), its notification, its start at boot, and the home-screen widget. */
@RunWith(AppTestRunner.class)
public class NewsCheckTest {

	@Test
	public void checkNotifiesOfANewerPostAndChecksAgainAfterTheInterval() throws Exception {
		AppHost.startApp();
		Application app = RuntimeEnvironment.getApplication();
		// The service config.onCreate started; the user last saw the third post of page 1, so two are newer.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(lastnews.class.getName(), started.getComponent().getClassName());
		CommentItem newest = (CommentItem) pageslist.postAdapter.getItem(0);
		int seen = Integer.parseInt(((CommentItem) pageslist.postAdapter.getItem(2)).postId);
		SharedPreferences prefs = config.preferences;
		prefs.edit().putInt("LAST_POST_ID_NUMBER", seen).putInt("LAST_POST_ID_NUMBER_WIDGET", seen).commit();
		config.newsCheckInterval = 3000;
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
		lastnews service = Robolectric.buildService(lastnews.class, started).create().startCommand(0, 1).get();
		try {
			AppHost.waitFor(() -> shadowOf(notifications).getNotification(20) != null);
			Notification n = shadowOf(notifications).getNotification(20);
			assertEquals(newest.title, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
			assertArrayEquals(new long[] { 0, 100, 1000 }, vibrator.getPattern());
			assertEquals("2", prefs.getString("LAST_POST_COUNT", ""));
			assertEquals(10, prefs.getInt("ALL_POST_COUNT", 0));
			assertEquals(Integer.parseInt(newest.postId), prefs.getInt("LAST_POST_ID_NUMBER", 0));
			// The check leaves the viewer's list of the grid's posts as it was.
			assertEquals(pageslist.postAdapter.getCount(), config.cachedNews.length());

			// Dismissed; the stored post is older again but the widget's is not on page 1; vibration turned off.
			notifications.cancel(20);
			prefs.edit().putInt("LAST_POST_ID_NUMBER", seen).putInt("LAST_POST_ID_NUMBER_WIDGET", 0).commit();
			config.notificationVibrator = false;
			ShadowVibrator.reset();
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(shadowOf(notifications).getNotification(20));
			AppHost.waitFor(() -> shadowOf(notifications).getNotification(20) != null);
			n = shadowOf(notifications).getNotification(20);
			assertEquals(newest.title, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals("null", prefs.getString("LAST_POST_COUNT", ""));
			assertFalse(vibrator.isVibrating());
			// The next wait has begun in the same frame: the stack does not grow with each check.
			Thread.sleep(100);
			assertEquals(1, Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
					.filter(frame -> frame.getMethodName().equals("checkNewPostsRepeatedly")).count());
		} finally {
			// Notifications off: the check ends after its next wait.
			prefs.edit().putBoolean("STATUS_NOTIFICATION", false).commit();
			AppHost.waitFor(() -> !service.statusEnabled);
		}
		assertFalse(service.statusEnabled);
	}

	@Test
	public void bootStartsTheCheckOnlyWhenNotificationsAreOn() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(lastnews.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		config.preferences.edit().putBoolean("STATUS_NOTIFICATION", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	/** The home screen as Robolectric lacks it: an update by provider name reaches that provider's widgets. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreenShadow extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	@Config(shadows = HomeScreenShadow.class)
	public void widgetShowsTheNewPostCountAndATapOpensTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WidgetNotificationCountProvider.class, R.layout.widgetnotificationcount);
		try {
			// What the new-post check stores; the widget's alarm brings it to the screen.
			config.preferences.edit().putString("LAST_POST_COUNT", "2").putInt("ALL_POST_COUNT", 10).commit();
			ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			TextView count = widgets.getViewFor(id).findViewById(R.id.txtpostcount);
			assertEquals(View.VISIBLE, count.getVisibility());
			assertEquals("2", count.getText().toString());

			// The last seen post is not on page 1: all but one of the page count.
			config.preferences.edit().putString("LAST_POST_COUNT", "null").commit();
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("+9", ((TextView) widgets.getViewFor(id).findViewById(R.id.txtpostcount)).getText().toString());

			// No new post, with the grid paged past page 1: the check finds page 1's first post, the count is hidden.
			AppHost.startApp();
			pageslist.postGrid.setSelection(9);
			AppHost.waitFor(() -> pageslist.postAdapter.getCount() == 20);
			config.newsCheckInterval = 100;
			lastnews service = Robolectric.buildService(lastnews.class).create().startCommand(0, 1).get();
			AppHost.waitFor(() -> "0".equals(config.preferences.getString("LAST_POST_COUNT", "")));
			config.preferences.edit().putBoolean("STATUS_NOTIFICATION", false).commit();
			AppHost.waitFor(() -> !service.statusEnabled);
			alarm.operation.send();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.txtpostcount).getVisibility());

			shadowOf(app).clearNextStartedActivities();
			widgets.getViewFor(id).findViewById(R.id.widgeticon).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// The last widget removed: the provider drops its alarm.
			widgets.getAppWidgetProviderFor(id).onDisabled(app);
		}
	}
}
