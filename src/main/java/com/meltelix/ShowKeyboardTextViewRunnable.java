/*
 * Runnable that requests the soft keyboard for a text view with no flags, unlike the implicit
 * request made by the on-show listener.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowKeyboardTextViewRunnable implements Runnable {
	private final TextView inputView;

	ShowKeyboardTextViewRunnable(TextView _input) {
		inputView = _input;
	}

	@Override
	public void run() {
		((InputMethodManager) config.currentActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(inputView, 0);
	}
}
