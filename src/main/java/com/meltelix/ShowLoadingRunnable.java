/*
 * Step posted by LoadMorePostsRunnable before its request, showing the progress bar and a
 * loading-more toast.
 */
package com.meltelix;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final LoadMorePostsRunnable loadTask;

    ShowLoadingRunnable(LoadMorePostsRunnable _loadTask) {
        loadTask = _loadTask;
    }

    @Override
    public void run() {
        pageslist.progressBar.setVisibility(View.VISIBLE);
        ToastHelper.showToast(config.appContext, config.appContext
                .getString(R.string.loadingMoreContent), false);
    }
}
