package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;

import me.tangke.slidemenu.SlideMenu;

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
        if (main.slideMenu != null) {
            // The same index to interpolator mapping as main.onContentChanged.
            Interpolator interpolator;
            switch (position) {
                case 1:
                    interpolator = new AccelerateDecelerateInterpolator();
                    break;
                case 2:
                    interpolator = new AccelerateInterpolator();
                    break;
                case 3:
                    interpolator = new AnticipateInterpolator();
                    break;
                case 4:
                    interpolator = new AnticipateOvershootInterpolator();
                    break;
                case 5:
                    interpolator = new BounceInterpolator();
                    break;
                case 6:
                    interpolator = new DecelerateInterpolator();
                    break;
                case 7:
                    interpolator = new LinearInterpolator();
                    break;
                case 8:
                    interpolator = new OvershootInterpolator();
                    break;
                default:
                    interpolator = SlideMenu.a;
                    break;
            }
            main.slideMenu.setInterpolator(interpolator);
        }

        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putInt("MENU_EFFECT", position);
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
