/*
 * Runnable that, when run, asks the current activity's input method manager to show the soft
 * keyboard for one text field with no flags.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusKeyboardRunnable implements Runnable
{
	private final EditText input;

	FocusKeyboardRunnable(EditText i)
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
