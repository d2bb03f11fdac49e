/*
 * Requests the soft keyboard for the search field when the dialog is shown, getting the input
 * service through the rightmenu owner. SHOW_IMPLICIT marks the request as not made directly by the
 * user, so the system may decline it.
 */
package com.meltelix;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class SearchKeyboardOnShowListener implements DialogInterface.OnShowListener {
    final rightmenu owner;
    private final EditText input;

    SearchKeyboardOnShowListener(rightmenu rightMenu, EditText editText) {
        owner = rightMenu;
        input = editText;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        ((InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
