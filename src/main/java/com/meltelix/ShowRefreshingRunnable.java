/*
 * Step posted at the start of a refresh: it turns on the refresh indicator and hides the message
 * zone with a fade-out animation.
 */
package com.meltelix;

import android.view.View;

class ShowRefreshingRunnable implements Runnable {
    final RefreshPostsRunnable refreshTask;

    ShowRefreshingRunnable(RefreshPostsRunnable _refreshTask) {
        refreshTask = _refreshTask;
    }

    @Override
    public void run() {
        pageslist.refreshLayout.setRefreshing(true);
        pageslist.messageZone.setVisibility(View.GONE);
        pageslist.messageZone.setAnimation(pageslist.fadeOutAnimation);
    }
}
