package com.meltelix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

/**
 * Opens the author's website: the address that the clicked text view of the about dialog shows.
 */
class OpenAuthorWebsiteClickListener implements OnClickListener
{
	public void onClick(View v)
	{
		Intent browseIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(((TextView) v).getText().toString()));
		config.currentActivity.startActivity(browseIntent);
		config.currentActivity.overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
	}
}
