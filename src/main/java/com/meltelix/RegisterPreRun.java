/*
 * Starts the spinner and hides the sign-up form behind the loading layout before RegisterTask
 * sends its request.
 */
package com.meltelix;

import android.view.View;

class RegisterPreRun implements Runnable {
    final RegisterTask task;

    RegisterPreRun(final RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressView.startProgress();
        task.loadingLayout.setVisibility(View.VISIBLE);
        task.formLayout.setVisibility(View.GONE);
    }
}
