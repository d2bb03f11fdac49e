package com.meltelix;

import android.view.View;

class RefreshMainClickListener implements View.OnClickListener {
    final pageslist pageslist;

    RefreshMainClickListener(final pageslist _pageslist) {
        pageslist = _pageslist;
    }

    public void onClick(View v) {
        main.slideMenu.toggle(false, true);
    }
}
