package com.meltelix;

import android.view.View;

class LeftMenuToggleListener implements View.OnClickListener {
    final leftmenu leftMenu;

    LeftMenuToggleListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        if (config.studyMode == 0) {
            leftMenu.rememberLogin = false;
        } else {
            leftMenu.rememberLogin = true;
        }
        if (!config.sessionReady) {
            leftmenu.showLoginDialog(leftMenu.rememberLogin);
        } else {
            leftmenu.showUserInfoDialog(leftMenu.rememberLogin);
        }
    }
}
