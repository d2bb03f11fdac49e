/*
 * Receiver that opens the system downloads list whatever intent arrives.
 */
package com.meltelix;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ViewDownloadsReceiver extends BroadcastReceiver {
    final config owner;

    ViewDownloadsReceiver(config owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent i) {
        i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // NEW_TASK is required because the activity is started from the application context, not
        // an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        config.appContext.startActivity(i);
    }
}
