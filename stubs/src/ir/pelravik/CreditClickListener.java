package ir.pelravik;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in: a click on the wall's "Powered by" line opens the ad network's site.
 */
class CreditClickListener implements android.view.View.OnClickListener {
	final AdBanner owner;

	CreditClickListener(AdBanner adBanner) {
		owner = adBanner;
	}

	public void onClick(View v) {
		owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ads.example"))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
