/*
 * Closes the dialog passed to the constructor whenever the view it is set on is clicked.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    final Settings settings;

    DismissClickListener(final Settings settings, final Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
