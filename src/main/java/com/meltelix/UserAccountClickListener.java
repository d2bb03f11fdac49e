/*
 * User row of the left menu. It sets leftMenu.darkTheme to whether studyMode is non-zero. Then it
 * opens the login dialog without a session, or the user-information dialog with one, both in that
 * theme.
 */
package com.meltelix;

import android.view.View;

class UserAccountClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    UserAccountClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        if (config.studyMode == 0) {
            leftMenu.darkTheme = false;
        } else {
            leftMenu.darkTheme = true;
        }
        if (!config.sessionReady) {
            leftmenu.showLoginDialog(leftMenu.darkTheme);
        } else {
            leftmenu.showUserInfoDialog(leftMenu.darkTheme);
        }
    }
}
