/*
 * Click handler that dismisses the dialog it was constructed with.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

class CategoriesCancelListener implements View.OnClickListener
{
	final categoriessettings settings;
	private final Dialog dialog;

	CategoriesCancelListener(categoriessettings settings, Dialog dialog)
	{
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
