package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

/**
 * Starts the logout thread, which swaps between the form and loading layouts and resets the menu's
 * avatar and name views.
 */
class LogoutClickListener implements OnClickListener
{
	private final CircularProgress progress;
	private final LinearLayout firstLayout;
	private final LinearLayout secondLayout;
	private final Dialog dialog;

	LogoutClickListener(CircularProgress p, LinearLayout fl,
								LinearLayout sl, Dialog ld)
	{
		progress = p;
		firstLayout = fl;
		secondLayout = sl;
		dialog = ld;
	}

	public void onClick(View v)
	{
		LogoutTask logoutTask = new LogoutTask();
		logoutTask.setProgress(progress);
		logoutTask.setFormLayout(firstLayout);
		logoutTask.setLoadingLayout(secondLayout);
		logoutTask.setDialog(dialog);
		logoutTask.setAvatarView(leftmenu.userButton);
		logoutTask.setNameView(leftmenu.userNameText);
		logoutTask.start();
	}
}
