/*
 * Applies and saves the side menu effect chosen in a list. The position becomes
 * config.menuEffectIndex, selects the slide menu's interpolator through main.menuInterpolator, and
 * is stored under MENU_EFFECT.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// ----------------------------------------------------
// InterpolatorSelectedListener
// ----------------------------------------------------

class InterpolatorSelectedListener implements AdapterView.OnItemSelectedListener {

    final Settings settings;

    InterpolatorSelectedListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        config.menuEffectIndex = position;
        main.slideMenu.setInterpolator(main.menuInterpolator(position));

        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putInt("MENU_EFFECT", position);
        // commit writes synchronously, so the choice is saved before this method returns.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
