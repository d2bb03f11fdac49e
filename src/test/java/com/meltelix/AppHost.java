package com.meltelix;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The host's part in the tests: waiting for the app's threads and the stand-in server. */
final class AppHost {

	private AppHost() {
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
