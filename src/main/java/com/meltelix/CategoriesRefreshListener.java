package com.meltelix;

import android.view.View;

class CategoriesRefreshListener implements View.OnClickListener
{
	final categoriessettings settings;

	CategoriesRefreshListener(categoriessettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		categoriessettings.closeWithFade();
	}
}
