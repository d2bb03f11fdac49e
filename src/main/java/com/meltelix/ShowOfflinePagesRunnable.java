/*
 * Offline step of the posts loader: it calls pageslist.loadPosts with its third flag set, instead
 * of passing a fetched response.
 */
package com.meltelix;

class ShowOfflinePagesRunnable implements Runnable {
    final PostsListLoaderThread owner;

    ShowOfflinePagesRunnable(PostsListLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        pageslist.loadPosts("", false, true);
    }
}
