package ir.pelravik;

/**
 * Stand-in for the ad SDK's own banner callback: it hands each step on to AdBanner.listener when one is set.
 */
class ForwardingPopupListener implements PopupListener {
	final AdBanner owner;

	ForwardingPopupListener(AdBanner adBanner) {
		owner = adBanner;
	}

	public void AdReq() {
		if (AdBanner.listener != null)
			AdBanner.listener.AdReq();
	}

	public void AdShow() {
		if (AdBanner.listener != null)
			AdBanner.listener.AdShow();
	}

	public void AdFailed() {
		if (AdBanner.listener != null)
			AdBanner.listener.AdFailed();
	}

	public void AdCancel() {
		if (AdBanner.listener != null)
			AdBanner.listener.AdCancel();
	}
}
