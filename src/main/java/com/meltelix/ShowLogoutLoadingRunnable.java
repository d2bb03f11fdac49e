/*
 * Posted by LogoutTask before its request; on the main thread it shows the loading layout in place
 * of the form and starts the spinner.
 */
package com.meltelix;

import android.view.View;

class ShowLogoutLoadingRunnable implements Runnable {
    final LogoutTask task;

    ShowLogoutLoadingRunnable(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.loadingLayout.setVisibility(View.VISIBLE);
        task.formLayout.setVisibility(View.GONE);
        task.progress.startProgress();
    }
}
