package ir.pelravik;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in: after an ad's image is saved, records the time that refreshBanners' one-day expiry reads, and shows the
 * image in the ad's wall row if the wall is already built.
 */
class AdImageListener implements Runnable {
	final AdBanner owner;
	private final Ad ad;

	AdImageListener(AdBanner adBanner, Ad ad) {
		owner = adBanner;
		this.ad = ad;
	}

	public void run() {
		owner.prefs.edit().putLong(ad.key, AdUtils.currentTimeSeconds()).commit();
		if (owner.container != null && !owner.singleMode) {
			ImageView iv = (ImageView) owner.container.findViewById(ad.id + 22);
			iv.setImageBitmap(BitmapFactory.decodeFile(owner.context.getCacheDir().getAbsolutePath() + "/.img/.ad" + ad.key));
		}
	}
}
