/*
 * Runnable that asks the current activity's input method service to show the soft keyboard for the
 * stored text view, passing flags 0 instead of SHOW_IMPLICIT.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowKeyboardRunnable implements Runnable
{
	private final TextView textView;

	ShowKeyboardRunnable(TextView textView)
	{
		this.textView = textView;
	}

	@Override
	public void run()
	{
		InputMethodManager inputMethodManager = (InputMethodManager) config.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(textView, 0);
	}
}
