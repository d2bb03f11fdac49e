package com.meltelix;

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
        ((InputMethodManager) owner.getSystemService("input_method")).showSoftInput(input, 0);
    }
}
