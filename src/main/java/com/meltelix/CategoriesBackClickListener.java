/*
 * Back button handler for the category settings screen; a click calls the static closeWithFade,
 * which needs no instance.
 */
package com.meltelix;

import android.view.View;

class CategoriesBackClickListener implements View.OnClickListener
{
	final categoriessettings settings;

	CategoriesBackClickListener(categoriessettings settings)
	{
		this.settings = settings;
	}

	@Override
	public void onClick(View v)
	{
		categoriessettings.closeWithFade();
	}
}
