/*
 * Step posted by LoadMorePostsSimpleRunnable before its request: it shows the grid progress bar
 * and a loading-more toast.
 */
package com.meltelix;

import android.view.View;

class ShowLoadingMoreRunnable implements Runnable {
    final LoadMorePostsSimpleRunnable loadTask;

    ShowLoadingMoreRunnable(LoadMorePostsSimpleRunnable _loadTask) {
        loadTask = _loadTask;
    }

    @Override
    public void run() {
        pageslist.progressBar.setVisibility(View.VISIBLE);
        ToastHelper.showToast(config.appContext, config.appContext
                .getString(R.string.loadingMoreContent), false);
    }
}
