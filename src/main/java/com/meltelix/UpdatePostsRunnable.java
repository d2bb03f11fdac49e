/*
 * Step posted by LoadMorePostsRunnable: it hands the fetched page JSON to pageslist.loadPosts,
 * then hides the progress bar.
 */
package com.meltelix;

import android.view.View;

class UpdatePostsRunnable implements Runnable {

    UpdatePostsRunnable(LoadMorePostsRunnable _loadTask) {
        loadTask = _loadTask;
    }

    final LoadMorePostsRunnable loadTask;

    @Override
    public void run() {
        pageslist.loadPosts(pageslist.postsJson, true, false);
        pageslist.progressBar.setVisibility(View.GONE);
    }
}
