package com.meltelix;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part in the tests: the device's media player, and waiting for the app's threads. */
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
}
