/*
 * Opens the category reset dialog after setting settings.isChanged to whether studyMode is
 * non-zero, and passes that same flag on.
 */
package com.meltelix;

import android.view.View;

class ShowCategoriesResetDialogListener implements View.OnClickListener
{
	final categoriessettings settings;

	ShowCategoriesResetDialogListener(categoriessettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		if(config.studyMode == 0)
		{
			settings.isChanged = false;
		}
		else
		{
			settings.isChanged = true;
		}
		settings.showResetDialog(settings.isChanged);
	}
}
