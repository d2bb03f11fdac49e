/*
 * Closes the dialog and then shares the stored text through config.shareText, with the
 * sharecontent string resource as its second argument.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class ShareClickListener implements OnClickListener
{
	private final Dialog dialog;
	private final String text;

	ShareClickListener(Dialog ld, String t)
	{
		dialog = ld;
		text = t;
	}

	public void onClick(View v)
	{
		dialog.dismiss();

		config.shareText(text,
					config.appContext.getString(R.string.sharecontent));
	}
}
