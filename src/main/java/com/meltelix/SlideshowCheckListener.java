/*
 * Stores the slideshow switch under "STATUS_SLIDESHOW" and shows or hides the home slider zone to
 * match.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;

class SlideshowCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Settings settings;

    SlideshowCheckListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        config.slideshow = isChecked;
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putBoolean("STATUS_SLIDESHOW", isChecked);
        editor.commit();
        // The slider is only touched once HomeViews.sliderPager exists. Before that, only config
        // and the preference change.
        if (HomeViews.sliderPager != null) {
            if (!isChecked) {
                HomeViews.sliderZone.setVisibility(View.GONE);
            } else {
                HomeViews.sliderZone.setVisibility(View.VISIBLE);
            }
        }
    }
}
