/*
 * Applies the fast-scroll switch at once to each of the three list views held in config, then
 * stores it under "STATUS_FASTSCROLL". The same flag drives both enabled and always-visible, so
 * the scroll thumb is either fully on or fully off.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

class FastScrollCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    FastScrollCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // The in-memory flag is set first because every list call below reads config.fastScroll,
        // not isChecked.
        config.fastScroll = isChecked;
        // A list that is not built yet gets the stored value when it is created.
        if (config.secondListView != null) config.secondListView.setFastScrollEnabled(config.fastScroll);
        if (config.secondListView != null) config.secondListView.setFastScrollAlwaysVisible(config.fastScroll);
        if (config.mainListView != null) config.mainListView.setFastScrollEnabled(config.fastScroll);
        if (config.mainListView != null) config.mainListView.setFastScrollAlwaysVisible(config.fastScroll);
        if (config.thirdListView != null) config.thirdListView.setFastScrollEnabled(config.fastScroll);
        if (config.thirdListView != null) config.thirdListView.setFastScrollAlwaysVisible(config.fastScroll);
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_FASTSCROLL", isChecked);
        editor.commit();
    }
}
