package com.meltelix;

import android.view.View;

class UpdatePostsAppendRunnable implements Runnable {

    UpdatePostsAppendRunnable(LoadMorePostsSimpleRunnable _loadTask) {
        loadTask = _loadTask;
    }

    final LoadMorePostsSimpleRunnable loadTask;

    @Override
    public void run() {
        pageslist.addPosts(pageslist.postsJson, true, false);
        pageslist.loadingMoreView.setVisibility(View.GONE);
    }
}
