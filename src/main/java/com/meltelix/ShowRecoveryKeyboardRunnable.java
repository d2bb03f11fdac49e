/*
 * Requests the soft keyboard for the recovery field with no flags. It is a Runnable so it can be
 * posted to run later.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowRecoveryKeyboardRunnable implements Runnable {
	private final EditText input;

	ShowRecoveryKeyboardRunnable(EditText _input) {
		input = _input;
	}

	@Override
	public void run() {
		((InputMethodManager) config.currentActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(input, 0);
	}
}
