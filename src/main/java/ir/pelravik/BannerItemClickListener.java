/*
 * Sends a tap on a list row to AdBanner.showTransferState, passing the ad that row was built for.
 */
package ir.pelravik;

import android.view.View;

class BannerItemClickListener implements android.view.View.OnClickListener {
	private final Ad ad;
	final AdBanner owner;

	BannerItemClickListener(AdBanner adBanner, Ad ad) {
		owner = adBanner;
		this.ad = ad;
	}

	public void onClick(View v) {
		owner.showTransferState(ad);
	}
}
