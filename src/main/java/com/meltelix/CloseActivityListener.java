/*
 * Finishes whatever activity config.currentActivity holds, with a fade replacing the default exit
 * animation.
 */
package com.meltelix;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final singlePage owner;

    CloseActivityListener(singlePage page) {
        owner = page;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        config.currentActivity.finish();
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
