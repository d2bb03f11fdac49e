/*
 * Click handler for a left-menu item whose onClick body is empty, so a tap on it does nothing.
 */
package com.meltelix;

import android.view.View;

class EmptyLeftMenuClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    EmptyLeftMenuClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
    }
}
