/*
 * Applies the list transition effect picked in a spinner. It stores the index in config, pushes it
 * to whichever of the three shared list views exist, then saves it under "LIST_EFFECT" so it
 * survives restarts.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// ----------------------------------------------------
// ListEffectSelectListener
// ----------------------------------------------------

class ListEffectSelectListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    ListEffectSelectListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        config.listEffectIndex = position;
        // Each list view is updated only if it exists yet; null ones are skipped.
        if (config.secondListView != null) config.secondListView.setTransitionEffect(config.listEffectIndex);
        if (config.mainListView != null) config.mainListView.setTransitionEffect(config.listEffectIndex);
        if (config.thirdListView != null) config.thirdListView.setTransitionEffect(config.listEffectIndex);

        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putInt("LIST_EFFECT", position);
        // commit writes synchronously, so the preference is stored before the handler returns.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
