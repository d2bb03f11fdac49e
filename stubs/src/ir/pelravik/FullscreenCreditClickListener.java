package ir.pelravik;

/**
 * Stand-in: the full-screen ad's "Powered by" line opens the same site as the wall's.
 */
class FullscreenCreditClickListener extends CreditClickListener {
	FullscreenCreditClickListener(AdBanner adBanner) {
		super(adBanner);
	}
}
