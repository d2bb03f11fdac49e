/*
 * Resets both category filters, for posts and for notifications, to empty strings in the shared
 * config and commits each to preferences. It then restarts the settings screen with a fade and
 * closes the dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class CategoriesResetListener implements View.OnClickListener
{
	final categoriessettings settings;
	private final Dialog dialog;

	CategoriesResetListener(categoriessettings settings, Dialog dialog)
	{
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		config.showPostsCats = "";
		SharedPreferences.Editor editor = config.preferences.edit();
		editor.putString("showPostsCats", "" + config.showPostsCats);
		// commit() writes synchronously, so the cleared value is stored before the restart below.
		editor.commit();

		config.notificationCats = "";
		SharedPreferences.Editor notificationEditor = config.preferences.edit();
		notificationEditor.putString("notificationCats", "" + config.notificationCats);
		notificationEditor.commit();

		categoriessettings.restartWithFade();
		dialog.dismiss();
	}
}
