/*
 * Clears the loader's loading flag on the main thread once the request has returned.
 */
package com.meltelix;

class ResetLoadingFlagRunnable implements Runnable {
    final PostsListLoaderThread owner;

    ResetLoadingFlagRunnable(PostsListLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading = false;
    }
}
