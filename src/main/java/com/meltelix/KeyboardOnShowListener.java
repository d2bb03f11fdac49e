/*
 * Show listener that requests the soft keyboard for the given text field as soon as its dialog
 * appears.
 */
package com.meltelix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardOnShowListener implements OnShowListener
{
	private final EditText input;

	KeyboardOnShowListener(EditText i)
	{
		input = i;
	}

	@Override
	public void onShow(DialogInterface dialogInterface)
	{
		InputMethodManager imm = (InputMethodManager)config.currentActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The implicit flag means the system may choose not to open the keyboard.
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
