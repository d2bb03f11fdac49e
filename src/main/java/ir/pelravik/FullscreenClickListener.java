/*
 * Handles taps on the full-screen image: ignored until the banner is loaded, then treated as a
 * click on the first ad.
 */
package ir.pelravik;

import android.view.View;

class FullscreenClickListener implements android.view.View.OnClickListener {
	final AdBanner owner;

	FullscreenClickListener(AdBanner adBanner) {
		owner = adBanner;
	}

	public void onClick(View v) {
		if (!owner.loaded)
			;
		else
			owner.showTransferState((Ad) owner.ads.get(0));
	}
}
