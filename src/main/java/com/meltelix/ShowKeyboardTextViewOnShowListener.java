/*
 * Dialog show listener that asks the input method manager to open the soft keyboard for the given
 * text view once the dialog is shown, so the view is on screen when the request is made.
 */
package com.meltelix;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowKeyboardTextViewOnShowListener implements
		DialogInterface.OnShowListener {
	private final TextView inputView;

	ShowKeyboardTextViewOnShowListener(TextView _input) {
		inputView = _input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		((InputMethodManager) config.currentActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
	}
}
