/*
 * Persists the cache switch. Each toggle copies the new state into config.statusCache and commits
 * it synchronously under the "Status_Cache" preference.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class CacheCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    CacheCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.statusCache = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("Status_Cache", isChecked);
        editor.commit();
    }
}
