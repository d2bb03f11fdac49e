/*
 * Ends a pull-to-refresh of the post list. When pageslist.postsJson holds data, the adapter is
 * emptied and the posts are reloaded from that JSON. Either way the refresh spinner is stopped.
 * refreshTask is kept but not read.
 */
package com.meltelix;

class PostsRefreshEndRunnable implements Runnable {
    final RefreshPostsRunnable refreshTask;

    PostsRefreshEndRunnable(RefreshPostsRunnable _refreshTask) {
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
