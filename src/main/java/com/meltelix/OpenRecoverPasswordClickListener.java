package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes this dialog and opens the password recovery dialog with the same theme.
 */
class OpenRecoverPasswordClickListener implements OnClickListener
{
	private final Dialog dialog;
	private final Boolean darkTheme;

	OpenRecoverPasswordClickListener(Dialog ld, Boolean theme)
	{
		dialog = ld;
		darkTheme = theme;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		leftmenu.showRecoverPasswordDialog(darkTheme);
	}
}
