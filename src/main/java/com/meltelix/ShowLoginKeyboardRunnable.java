/*
 * Runnable that shows the soft keyboard for the given login field through the current activity's
 * input method manager, with no flags, each time it runs.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowLoginKeyboardRunnable implements Runnable
{
	private final EditText input;

	ShowLoginKeyboardRunnable(EditText i)
	{
		input = i;
	}

	@Override
	public void run()
	{
		InputMethodManager imm = (InputMethodManager)config.currentActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, 0);
	}
}
