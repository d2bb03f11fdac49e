/*
 * Click handler for the new-version dialog: it opens the app package download link with an
 * ACTION_VIEW intent, then closes main.newVersionDialog.
 */
package com.meltelix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadApkClickListener implements View.OnClickListener {
    final main owner;

    DownloadApkClickListener(final main _owner) {
        owner = _owner;
    }

    public void onClick(View v) {
        final Intent browse = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://site.example/app.apk"));
        config.currentActivity.startActivity(browse);
        // Replaces the default activity switch animation with a fade, applied to the activity held
        // in config.currentActivity.
        config.currentActivity.overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out);
        main.newVersionDialog.dismiss();
    }
}
