/*
 * Stores the night-study switch under "SETTINGS_NIGHTSTUDY" and mirrors it into config.studyMode.
 * It then finishes config.currentActivity and calls Settings.reopenSettings().
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class NightStudyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    NightStudyCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.nightStudy = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("SETTINGS_NIGHTSTUDY", isChecked);
        editor.commit();
        // studyMode is 0 when night study is off and 1 when it is on. ResetAllClickListener reads
        // it to choose the dialog variant.
        if (!isChecked) {
            config.studyMode = 0;
        } else {
            config.studyMode = 1;
        }
        config.currentActivity.finish();
        Settings.reopenSettings();
    }
}
