package com.meltelix;

import android.view.View;

class ShowRefreshingRunnable implements Runnable {
    final RefreshPostsRunnable refreshTask;

    ShowRefreshingRunnable(RefreshPostsRunnable _refreshTask) {
        refreshTask = _refreshTask;
    }

    @Override
    public void run() {
        pageslist.swipeRefresh.setRefreshing(true);
        pageslist.statusView.setVisibility(View.GONE);
        pageslist.statusView.setAnimation(pageslist.hideAnimation);
    }
}
