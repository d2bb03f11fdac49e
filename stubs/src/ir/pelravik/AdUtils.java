package ir.pelravik;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the ad SDK's helpers that AdBanner calls.
 */
class AdUtils {
	static boolean isLandscape(Context ctx) {
		return ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	static long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}
}
