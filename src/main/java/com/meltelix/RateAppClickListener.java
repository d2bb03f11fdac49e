/*
 * Builds the store address from a fixed base plus the running package name. It opens that address
 * with a view intent from config.currentActivity, using a fade in place of the default transition.
 * The leftmenu reference is not used.
 */
package com.meltelix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, the address that the share text names.
 */
class RateAppClickListener implements View.OnClickListener {
    final leftmenu leftMenu;

    RateAppClickListener(final leftmenu _leftMenu) {
        leftMenu = _leftMenu;
    }

    public void onClick(View v) {
        final Intent rate = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://myket.ir/app/" + config.appContext.getPackageName()));
        config.currentActivity.startActivity(rate);
        config.currentActivity.overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
