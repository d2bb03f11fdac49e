package com.meltelix;

import android.view.View;

class CategoriesToggleListener implements View.OnClickListener
{
	final categoriessettings settings;

	CategoriesToggleListener(categoriessettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		if(config.studyMode == 0)
		{
			settings.flagJ = false;
		}
		else
		{
			settings.flagJ = true;
		}
		settings.showResetDialog(settings.flagJ);
	}
}
