/*
 * Runnable posted by SettingsLoader that applies the loaded config to the views the loader holds.
 * It sets the title text and color, picks white or black icons and drawer arrow from iconBw, fills
 * the side-menu profile when logged in, and gives the bars a solid or gradient background. Last,
 * it shows the update dialog when the server's version code is higher than the installed one.
 */
package com.meltelix;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

class SettingsUiUpdater implements Runnable {
    final SettingsLoader loader;

    SettingsUiUpdater(SettingsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.titleView.setText(config.appTitle);
        loader.titleView.setTextColor(config.textColor);
        // Uses contains, not equals, so any iconbw value with "white" in it selects the light
        // icons.
        if (config.iconBw.contains("white")) {
            loader.drawerArrow.setColor(Color.parseColor("#ffffff"));
            loader.penIcon.setImageResource(R.drawable.pen);
            loader.searchIcon.setImageResource(R.drawable.search);
        } else {
            loader.drawerArrow.setColor(Color.parseColor("#000000"));
            loader.penIcon.setImageResource(R.drawable.penblack);
            loader.searchIcon.setImageResource(R.drawable.searchblack);
        }

        // The profile is filled only when the last parsed response reported a login; otherwise the
        // menu is left as it was.
        if (config.sessionReady) {
            leftmenu.userNameText.setText(config.userDisplayName);
            config.loadImage(config.userPictureUrl, leftmenu.userButton, null, config.avatarOptions);
        }

        loader.subtitleView.setTextColor(config.textColor);
        // Any value containing "noshow" gives both bars the flat theme color; anything else draws
        // the start-to-end gradient.
        if (config.themeColorGradient.contains("noshow")) {
            loader.topBarLayout.setBackgroundColor(config.themeColor);
            loader.bottomBarLayout.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(loader.topBarLayout, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(loader.bottomBarLayout, config.gradientStartColor, config.gradientEndColor);
        }

        Log.i("version", loader.lastVersion + "");
        try {
            PackageInfo pinfo = config.currentActivity.getPackageManager().getPackageInfo(config.currentActivity.getPackageName(), 0);
            // lastVersion is 0 when nothing was parsed, so no dialog appears for a positive
            // installed versionCode.
            if (loader.lastVersion > pinfo.versionCode) {
                ((TextView) main.newVersionDialog.findViewById(R.id.txtnewversion)).setText(config.pendingText);
                main.newVersionDialog.show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
