/*
 * Click handler that opens or closes the side menu by toggling the static main.slideMenu.
 */
package com.meltelix;

import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {
    final pageslist pageslist;

    DrawerToggleClickListener(final pageslist _pageslist) {
        pageslist = _pageslist;
    }

    public void onClick(View v) {
        main.slideMenu.toggle(false, true);
    }
}
