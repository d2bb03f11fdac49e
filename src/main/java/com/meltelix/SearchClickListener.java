/*
 * Opens the search dialog after setting owner.forceReload to whether studyMode is non-zero, and
 * passes that same flag on.
 */
package com.meltelix;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final rightmenu owner;

    SearchClickListener(rightmenu rightMenu) {
        owner = rightMenu;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (config.studyMode == 0) {
            owner.forceReload = false;
        } else {
            owner.forceReload = true;
        }
        owner.showSearchDialog(owner.forceReload);
    }
}
