/*
 * Menu click handler that opens the Settings activity from the current activity, replacing the
 * default transition with a fade in and out.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenSettingsClickListener implements OnClickListener
{
	final leftmenu menu;

	OpenSettingsClickListener(leftmenu leftMenu)
	{
		menu = leftMenu;
	}

	public void onClick(View v)
	{
		Intent settingsIntent = new Intent(config.appContext,
						Settings.class);
		config.currentActivity.startActivity(settingsIntent);
		config.currentActivity.overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
	}
}
