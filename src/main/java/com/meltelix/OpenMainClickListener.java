package com.meltelix;

import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    OpenMainClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        main.closeActivity();
    }
}
