/*
 * Flips study mode between 0 and 1 and saves the matching boolean to preferences. It then closes
 * the current activity, reopens either the pager content page or the single page, and dismisses
 * the dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

class NightStudyToggleListener implements OnClickListener
{
	private final Dialog dialog;
	private final String pagerType;

	NightStudyToggleListener(String type, Dialog ld)
	{
		dialog = ld;
		pagerType = type;
	}

	public void onClick(View v)
	{
		if (config.studyMode == 0)
		{
			config.studyMode = 1;
			config.nightStudy = true;
			Editor editor = config.preferences.edit();
			editor.putBoolean("SETTINGS_NIGHTSTUDY", true);
			editor.commit();
		}
		else
		{
			config.studyMode = 0;
			config.nightStudy = false;
			Editor editor = config.preferences.edit();
			editor.putBoolean("SETTINGS_NIGHTSTUDY", false);
			editor.commit();
		}

		// Finishing the activity and starting the page again rebuilds it under the new mode.
		config.currentActivity.finish();

		if (pagerType == "Pager")
		{
			contentpage.startContentPage();
		}
		else
		{
			singlePage.openPage();
		}

		dialog.dismiss();
	}
}
