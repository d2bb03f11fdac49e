/*
 * First main-thread step of the posts loader: it hides the empty view with the hide animation,
 * starts the refresh spinner and shows a loading toast.
 */
package com.meltelix;

import android.view.View;

class PostsLoadingStartRunnable implements Runnable {
    final PostsListLoaderThread owner;

    PostsLoadingStartRunnable(PostsListLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.emptyView.setVisibility(View.GONE);
        owner.emptyView.setAnimation(owner.hideAnimation);
        owner.refreshLayout.setRefreshing(true);
        ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.loading), false);
    }
}
