package com.meltelix;

import android.view.View;

class UpdatePostsRunnable implements Runnable {

    UpdatePostsRunnable(LoadMorePostsRunnable _loadTask) {
        loadTask = _loadTask;
    }

    final LoadMorePostsRunnable loadTask;

    @Override
    public void run() {
        pageslist.addPosts(pageslist.postsJson, true, false);
        pageslist.loadingMoreView.setVisibility(View.GONE);
    }
}
