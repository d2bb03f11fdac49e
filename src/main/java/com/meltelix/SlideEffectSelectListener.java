/*
 * Applies the slider transition chosen in a spinner. It stores the index, converts it through
 * config.getSlideEffect for the home slider if that pager exists, and saves the raw position under
 * "SLIDE_EFFECT".
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// ----------------------------------------------------
// SlideEffectSelectListener
// ----------------------------------------------------

class SlideEffectSelectListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    SlideEffectSelectListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        config.slideEffectIndex = position;
        if (HomeViews.sliderPager != null) {
            HomeViews.sliderPager.setTransitionEffect(config.getSlideEffect(position));
        }

        // The raw spinner position is saved, not the converted effect.
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putInt("SLIDE_EFFECT", position);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
