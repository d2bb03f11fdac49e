/*
 * Requests the soft keyboard for the search field with no flags, getting the input service through
 * the rightmenu owner. It is a Runnable so it can be posted to run later.
 */
package com.meltelix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowSearchKeyboardRunnable implements Runnable {
    final rightmenu owner;
    private final EditText input;

    ShowSearchKeyboardRunnable(rightmenu rightMenu, EditText editText) {
        owner = rightMenu;
        input = editText;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }
}
