/*
 * Opens the categoriessettings screen on click. It launches through config.currentActivity with a
 * fade in and fade out instead of the default transition.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class CategoriesClickListener implements View.OnClickListener {
    final Settings settings;

    CategoriesClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(config.appContext, categoriessettings.class);
        config.currentActivity.startActivity(intent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
