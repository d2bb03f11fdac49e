package com.meltelix;

class FinishRefreshRunnable2 implements Runnable {
    final RefreshPostsRunnable refreshTask;

    FinishRefreshRunnable2(RefreshPostsRunnable _refreshTask) {
        refreshTask = _refreshTask;
    }

    @Override
    public void run() {
        if (pageslist.postsJson != null) {
            pageslist.adapter.clear();
            pageslist.adapter.notifyDataSetChanged();
            pageslist.addPosts(pageslist.postsJson, false, false);
            pageslist.swipeRefresh.setRefreshing(false);
        } else {
            pageslist.swipeRefresh.setRefreshing(false);
        }
    }
}
