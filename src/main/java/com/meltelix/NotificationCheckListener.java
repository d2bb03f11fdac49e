/*
 * Stores the notification switch under "STATUS_NOTIFICATION" and starts or stops the lastnews
 * service to match it.
 */
package com.meltelix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    NotificationCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.notification = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATION", isChecked);
        editor.commit();
        Intent backgroundComp = new Intent(config.appContext, lastnews.class);
        if (isChecked) {
            // Each call is guarded by isServiceRunning. Turning on with the service already
            // running, or off with it stopped, does nothing beyond the preference write.
            if (!config.isServiceRunning(lastnews.class)) {
                config.appContext.startService(backgroundComp);
            }
        } else if (config.isServiceRunning(lastnews.class)) {
            config.appContext.stopService(backgroundComp);
        }
    }
}
