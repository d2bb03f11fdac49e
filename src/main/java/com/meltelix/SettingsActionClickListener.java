/*
 * Closes the settings screen on click by calling settings.closeWithTransition().
 */
package com.meltelix;

import android.view.View;

class SettingsActionClickListener implements View.OnClickListener {
    final Settings settings;

    SettingsActionClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        settings.closeWithTransition();
    }
}
