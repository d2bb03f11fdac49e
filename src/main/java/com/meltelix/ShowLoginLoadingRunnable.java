/*
 * Posted by LoginTask before its request; on the main thread it starts the spinner and swaps the
 * login form for the loading layout.
 */
package com.meltelix;

import android.view.View;

class ShowLoginLoadingRunnable implements Runnable {
    final LoginTask task;

    ShowLoginLoadingRunnable(LoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progress.startProgress();
        task.loadingLayout.setVisibility(View.VISIBLE);
        task.formLayout.setVisibility(View.GONE);
    }
}
