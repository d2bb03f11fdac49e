package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes this dialog and opens the registration dialog with the same theme.
 */
class OpenRegisterClickListener implements OnClickListener
{
	private final Dialog dialog;
	private final Boolean darkTheme;

	OpenRegisterClickListener(Dialog ld, Boolean theme)
	{
		dialog = ld;
		darkTheme = theme;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		leftmenu.showRegisterDialog(darkTheme);
	}
}
