/*
 * Main-thread start of a refresh: it hides the empty view with its hide animation and starts the
 * spinner, without the loading toast.
 */
package com.meltelix;

import android.view.View;

class RefreshStartRunnable implements Runnable {
    final PostsRefreshThread owner;

    RefreshStartRunnable(PostsRefreshThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.emptyView.setVisibility(View.GONE);
        owner.emptyView.setAnimation(owner.hideAnimation);

        owner.refreshLayout.setRefreshing(true);
    }
}
