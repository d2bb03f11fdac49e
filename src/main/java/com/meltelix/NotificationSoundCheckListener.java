/*
 * Copies the notification-sound switch into config.notificationSound and commits it under
 * "STATUS_NOTIFICATIONSOUND". ResetSettingsClickListener writes the same key, so the two must keep
 * the name in step.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NotificationSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    NotificationSoundCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.notificationSound = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATIONSOUND", isChecked);
        editor.commit();
    }
}
