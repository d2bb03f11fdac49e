/*
 * Requests the soft keyboard for the recovery field as soon as its dialog is shown, using
 * config.currentActivity's input service. SHOW_IMPLICIT lets the system decline the request.
 */
package com.meltelix;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowRecoveryKeyboardOnShowListener implements DialogInterface.OnShowListener {

	private final EditText input;

	ShowRecoveryKeyboardOnShowListener(EditText _input) {
		input = _input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		((InputMethodManager) config.currentActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
