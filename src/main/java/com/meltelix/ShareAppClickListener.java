/*
 * Left-menu click handler that shares a localized promo line plus a store link built from the
 * package name, then closes the slide menu.
 */
package com.meltelix;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    ShareAppClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        // The second argument is the localized chooser title; the shared text ends with the link
        // on its own line.
        config.shareText(
                config.appContext.getString(R.string.lastnewsby) + " "
                        + config.appContext.getString(R.string.app_title) + " "
                        + config.appContext.getString(R.string.lastnewsbyx)
                        + "\n" + "https://myket.ir/app/"
                        + config.appContext.getPackageName(),
                config.appContext.getString(R.string.shareapplication));
        main.slideMenu.toggle(true);
    }
}
