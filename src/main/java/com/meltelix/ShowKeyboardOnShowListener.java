/*
 * When the dialog appears, asks the input method service of config.currentActivity to show the
 * soft keyboard for the stored text view. It passes the SHOW_IMPLICIT flag.
 */
package com.meltelix;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ShowKeyboardOnShowListener implements DialogInterface.OnShowListener
{
	private final TextView textView;

	ShowKeyboardOnShowListener(TextView textView)
	{
		this.textView = textView;
	}

	@Override
	public void onShow(DialogInterface arg0)
	{
		InputMethodManager imm = (InputMethodManager) config.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
	}
}
