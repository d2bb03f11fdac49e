package com.meltelix;

class FinishRefreshRunnable2 implements Runnable {
    final RefreshPostsRunnable refreshTask;

    FinishRefreshRunnable2(RefreshPostsRunnable _refreshTask) {
        refreshTask = _refreshTask;
    }

    @Override
    public void run() {
        if (pageslist.postsJson != null) {
            pageslist.postAdapter.clear();
            pageslist.postAdapter.notifyDataSetChanged();
            pageslist.loadPosts(pageslist.postsJson, false, false);
            pageslist.refreshLayout.setRefreshing(false);
        } else {
            pageslist.refreshLayout.setRefreshing(false);
        }
    }
}
