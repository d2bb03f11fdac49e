/*
 * Close button of the search dialog: dismisses the dialog given at construction. The rightmenu
 * reference is kept but not used.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

class SearchDialogCloseListener implements View.OnClickListener {
    final rightmenu owner;
    private final Dialog dialog;

    SearchDialogCloseListener(rightmenu rightMenu, Dialog dialog) {
        owner = rightMenu;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dialog.dismiss();
    }
}
