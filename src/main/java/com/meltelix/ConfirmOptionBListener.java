package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes this dialog and opens the registration dialog with the same style flag.
 */
class ConfirmOptionBListener implements OnClickListener
{
	private final Dialog dialog;
	private final Boolean flag;

	ConfirmOptionBListener(Dialog ld, Boolean f)
	{
		dialog = ld;
		flag = f;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		leftmenu.showRegisterDialog(flag);
	}
}
