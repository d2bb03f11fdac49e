package ir.pelravik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Stand-in: after the download-button image is saved, records the time that its 7-day expiry reads, and sets it on
 * every row if the wall is already built.
 */
class DownloadButtonListener implements Runnable {
	final AdBanner owner;

	DownloadButtonListener(AdBanner adBanner) {
		owner = adBanner;
	}

	public void run() {
		owner.prefs.edit().putLong("dbtn", AdUtils.currentTimeSeconds()).commit();
		if (owner.container != null) {
			Bitmap bmp = BitmapFactory.decodeFile(owner.context.getCacheDir().getAbsolutePath() + "/.img/.addbtn");
			for (Ad ad : (java.util.ArrayList<Ad>) owner.ads)
				((ImageView) owner.container.findViewById(ad.id + 1183)).setImageBitmap(bmp);
		}
	}
}
