package com.meltelix;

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
        ((InputMethodManager) owner.getSystemService("input_method")).showSoftInput(input, 1);
    }
}
