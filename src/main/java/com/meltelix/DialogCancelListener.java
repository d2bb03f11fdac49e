/*
 * Dismisses its dialog on click, leaving the stored search query and category as they were.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final rightmenu owner;
    private final Dialog dialog;

    DialogCancelListener(rightmenu rightMenu, Dialog dialog) {
        owner = rightMenu;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dialog.dismiss();
    }
}
