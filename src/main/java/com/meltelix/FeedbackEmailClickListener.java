/*
 * Opens an app chooser for sending a feedback message to a fixed address. The message is prefilled
 * with text from a string resource, and the chooser opens with a fade transition.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FeedbackEmailClickListener implements OnClickListener
{
	public void onClick(View v)
	{
		Intent feedbackIntent = new Intent(Intent.ACTION_SEND);
		String[] recipients = new String[]
		{
			"feedback@app-host.example"
		};
		feedbackIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
		// The type set here governs which apps the chooser offers.
		feedbackIntent.setType("plain/text");
		feedbackIntent.putExtra(Intent.EXTRA_TEXT,
					config.appContext.getString(R.string.SentFromApplication));
		config.currentActivity
		.startActivity(Intent.createChooser(feedbackIntent,
						config.appContext.getString(R.string.ChooseAnEmailClientApplication)));
		config.currentActivity.overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
	}
}
