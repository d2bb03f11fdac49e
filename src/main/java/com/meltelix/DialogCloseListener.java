package com.meltelix;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that dismisses the dialog passed to its constructor.
 */
class DialogCloseListener implements View.OnClickListener
{
	private final Dialog dialog;

	DialogCloseListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
