/*
 * Click handler that dismisses the dialog passed in. The Settings reference is stored beside it,
 * but onClick reads only the dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

// ----------------------------------------------------
// Classe listener che chiude un dialog
// ----------------------------------------------------

class DismissDialogListener implements View.OnClickListener {

    final Settings settings;
    private final Dialog dialog;

    DismissDialogListener(Settings settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
