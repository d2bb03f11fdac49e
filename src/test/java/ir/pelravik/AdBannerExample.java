package ir.pelravik;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The README's ad example: one AdBanner (an ad wall, type 0) against the ad-server stand-in, which has no ads, run to
 * its end. It returns the steps the banner reported: "AdReq" when it asks the ad server, then "AdFailed" when there
 * is nothing to show (no ads, or ads turned off with Dgad.setDisabled(true), which asks nothing).
 */
public final class AdBannerExample {

	private AdBannerExample() {
	}

	public static List<String> run(Context context) throws InterruptedException {
		List<String> steps = new CopyOnWriteArrayList<>();
		CountDownLatch end = new CountDownLatch(1);
		AdBanner.listener = new PopupListener() {
			public void AdReq() {
				steps.add("AdReq");
			}

			public void AdShow() {
				steps.add("AdShow");
				end.countDown();
			}

			public void AdFailed() {
				steps.add("AdFailed");
				end.countDown();
			}

			public void AdCancel() {
				steps.add("AdCancel");
				end.countDown();
			}
		};
		new AdBanner(context, 0);
		end.await(10, TimeUnit.SECONDS);
		return steps;
	}
}
