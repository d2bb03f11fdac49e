package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes this dialog and opens the password recovery dialog with the same style flag.
 */
class ConfirmOptionAListener implements OnClickListener
{
	private final Dialog dialog;
	private final Boolean flag;

	ConfirmOptionAListener(Dialog ld, Boolean f)
	{
		dialog = ld;
		flag = f;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		leftmenu.showRecoverPasswordDialog(flag);
	}
}
