/*
 * Swaps the image view for the progress bar on config.mainHandler while a page download runs.
 */
package com.meltelix;

import android.view.View;

class HtmlLoadPreRun implements Runnable {
    final HtmlLoadTask task;

    HtmlLoadPreRun(final HtmlLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progressBar.setVisibility(View.VISIBLE);
        task.imageView.setVisibility(View.GONE);
    }
}
