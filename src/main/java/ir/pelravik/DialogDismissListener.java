/*
 * Reports AdCancel on the banner's callback every time the ad dialog is dismissed, however it was
 * closed.
 */
package ir.pelravik;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
	final AdBanner owner;

	DialogDismissListener(AdBanner adBanner) {
		owner = adBanner;
	}

	public void onDismiss(DialogInterface d) {
		owner.callback.AdCancel();
	}
}
