/*
 * Starts the spinner and swaps the form for the loading layout before a recovery request is sent.
 * RecoverPasswordResultHandler undoes this.
 */
package com.meltelix;

import android.view.View;

class RecoverPasswordPreRun implements Runnable {
    final RecoverPasswordTask task;

    RecoverPasswordPreRun(final RecoverPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressView.startProgress();
        task.loadingLayout.setVisibility(View.VISIBLE);
        task.formLayout.setVisibility(View.GONE);
    }
}
