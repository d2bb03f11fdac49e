/*
 * Left menu click handler that hands exiting to the static main.closeActivity.
 */
package com.meltelix;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    ExitClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        main.closeActivity();
    }
}
