/*
 * OK button of the recovery dialog: closes the dialog it was built with, whatever state its form
 * is in.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

class RecoverPasswordOkListener implements View.OnClickListener {
	private final Dialog dialog;

	RecoverPasswordOkListener(Dialog _dialog) {
		dialog = _dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
