/*
 * Click handler that closes the options dialog it holds by dismissing it.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CloseOptionsDialogListener implements OnClickListener
{
	private final Dialog dialog;

	CloseOptionsDialogListener(Dialog ld)
	{
		dialog = ld;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
