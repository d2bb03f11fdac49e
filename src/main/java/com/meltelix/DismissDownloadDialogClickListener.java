/*
 * Click handler that dismisses the static main.newVersionDialog directly, rather than going
 * through the owner reference it stores.
 */
package com.meltelix;

import android.view.View;

class DismissDownloadDialogClickListener implements View.OnClickListener {
    final main owner;

    DismissDownloadDialogClickListener(final main _owner) {
        owner = _owner;
    }

    public void onClick(View v) {
        main.newVersionDialog.dismiss();
    }
}
