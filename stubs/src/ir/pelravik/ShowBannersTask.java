package ir.pelravik;

/**
 * Stand-in: posted on the UI handler once the ads are ready, it shows them and lets clicks through.
 */
class ShowBannersTask implements Runnable {
	final AdBanner owner;

	ShowBannersTask(AdBanner adBanner) {
		owner = adBanner;
	}

	public void run() {
		owner.buildView();
		owner.loaded = true;
	}
}
