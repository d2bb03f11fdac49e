package com.meltelix;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** The host's part in the tests: the device's media player, waiting for the app's threads, and a pull to refresh. */
final class AppHost {

	private AppHost() {
	}

	/** Starts the app from its launcher activity, as a person does, with page 1 of the grid shown. */
	static main startApp() throws InterruptedException {
		// Robolectric's MediaPlayer plays nothing; it needs to be told how long each source is.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(180000, 0));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> pageslist.postAdapter.getCount() > 0);
		return activity;
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The site fails on one endpoint (its file name, as "logout.php") until the returned handle is
	 * closed: it closes the connection unanswered, or with answers true it sends a page that is not
	 * what the app asks for. The stand-in looks for a file of that name first; that is where this
	 * takes over.
	 */
	static AutoCloseable siteFails(String endpoint, boolean answers) throws Exception {
		Field field = StubServer.class.getDeclaredField("files");
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		Map<String, String> files = (Map<String, String>) field.get(null);
		field.set(null, new HashMap<String, String>(files) {
			@Override
			public boolean containsKey(Object name) {
				if (name.equals(endpoint) && !answers)
					throw new IllegalStateException("the site is down");
				return name.equals(endpoint) || super.containsKey(name);
			}

			@Override
			public String get(Object name) {
				return name.equals(endpoint) ? "error page" : super.get(name);
			}
		});
		return () -> field.set(null, files);
	}

	/**
	 * A finger pulling the grid down from its top. The spinner's release animation then calls the
	 * layout's refresh listener as it ends; Robolectric draws no view animations, so the host calls
	 * the listener that the app registered.
	 */
	static void pull(main activity) throws Exception {
		int[] at = new int[2];
		pageslist.refreshLayout.getLocationInWindow(at);
		float x = at[0] + pageslist.refreshLayout.getWidth() / 2f;
		float y = at[1] + 10;
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 600, 0));
		assertTrue("the pull starts the spinner", pageslist.refreshLayout.isRefreshing());
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(pageslist.refreshLayout)).onRefresh();
	}
}
