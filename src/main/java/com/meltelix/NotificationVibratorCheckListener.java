/*
 * Copies the vibration switch into config.notificationVibrator and commits it synchronously under
 * "STATUS_NOTIFICATIONVIBRATOR". ResetSettingsClickListener sets this same key back to true.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotificationVibratorCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    NotificationVibratorCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.notificationVibrator = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATIONVIBRATOR", isChecked);
        editor.commit();
    }
}
