/*
 * Opens the reset dialog through settings.showResetAllDialog. It passes true when config.studyMode
 * is nonzero, which NightStudyCheckListener sets while night study is on.
 */
package com.meltelix;

import android.view.View;

class ResetAllClickListener implements View.OnClickListener {
    final Settings settings;

    ResetAllClickListener(final Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        if (config.studyMode == 0) {
            settings.showResetAllDialog(false);
        } else {
            settings.showResetAllDialog(true);
        }
    }
}
