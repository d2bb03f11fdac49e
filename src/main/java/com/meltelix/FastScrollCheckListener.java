package com.meltelix;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Applies fast scroll to all three shared list views and then saves the choice to preferences.
 */
class FastScrollCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    FastScrollCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.fastScroll = isChecked;
        // All three list views must already exist, or this throws.
        config.secondListView.setFastScrollEnabled(config.fastScroll);
        config.secondListView.setFastScrollAlwaysVisible(config.fastScroll);
        config.mainListView.setFastScrollEnabled(config.fastScroll);
        config.mainListView.setFastScrollAlwaysVisible(config.fastScroll);
        config.thirdListView.setFastScrollEnabled(config.fastScroll);
        config.thirdListView.setFastScrollAlwaysVisible(config.fastScroll);
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_FASTSCROLL", isChecked);
        editor.commit();
    }
}
