/*
 * Click handler that starts a logout thread. It passes the thread the progress view, form and
 * loading layouts, dialog, and the menu's avatar button and user name text.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

class LogoutClickListener implements OnClickListener
{
	private final CircularProgress progress;
	private final LinearLayout formLayout;
	private final LinearLayout loadingLayout;
	private final Dialog dialog;

	LogoutClickListener(CircularProgress p, LinearLayout fl,
								LinearLayout sl, Dialog ld)
	{
		progress = p;
		formLayout = fl;
		loadingLayout = sl;
		dialog = ld;
	}

	public void onClick(View v)
	{
		// A new thread is created for each click, so logout attempts share no task object.
		LogoutTask logoutTask = new LogoutTask();
		logoutTask.setProgress(progress);
		logoutTask.setFormLayout(formLayout);
		logoutTask.setLoadingLayout(loadingLayout);
		logoutTask.setDialog(dialog);
		logoutTask.setAvatarView(leftmenu.userButton);
		logoutTask.setNameView(leftmenu.userNameText);
		logoutTask.start();
	}
}
