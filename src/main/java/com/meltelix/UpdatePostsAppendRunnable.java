package com.meltelix;

import android.view.View;

class UpdatePostsAppendRunnable implements Runnable {

    UpdatePostsAppendRunnable(LoadMorePostsSimpleRunnable _loadTask) {
        loadTask = _loadTask;
    }

    final LoadMorePostsSimpleRunnable loadTask;

    @Override
    public void run() {
        pageslist.loadPosts(pageslist.postsJson, true, false);
        // Cleared only once the page is in the grid, so the old last cell cannot ask for it again.
        pageslist.isLoading = false;
        pageslist.progressBar.setVisibility(View.GONE);
    }
}
