package com.meltelix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Opens the dialler with the phone number that the clicked text view shows.
 */
class CallMobileClickListener implements OnClickListener
{
	public void onClick(View v)
	{
		Intent dialIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + ((TextView) v).getText().toString()));
		config.currentActivity.startActivity(dialIntent);
		config.currentActivity.overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
	}
}
