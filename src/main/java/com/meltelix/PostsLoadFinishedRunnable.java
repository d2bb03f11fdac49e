/*
 * Final main-thread step of the posts loader. It notifies the adapter, then either renders the
 * response through pageslist.loadPosts or shows an error, and it always stops the refresh spinner.
 */
package com.meltelix;

import android.view.View;

class PostsLoadFinishedRunnable implements Runnable {
    final PostsListLoaderThread owner;

    PostsLoadFinishedRunnable(PostsListLoaderThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();

        // A null response, whether offline or from a request that returned null, clears the
        // adapter and shows the no-content message when online. Offline, it shows a toast when an
        // adapter exists, and otherwise shows the message in the empty view.
        if (owner.response != null) {
            pageslist.loadPosts(owner.response, false, false);

            if (!owner.firstLoadDone) {
                owner.firstLoadDone = true;
            }
        } else if (config.isNetworkConnected()) {
            owner.adapter.clear();
            owner.messageView.setText(config.appContext.getString(R.string.NoContentsAccessable));
            owner.emptyView.setVisibility(View.VISIBLE);
            owner.emptyView.setAnimation(owner.showAnimation);
        } else {
            if (owner.adapter != null) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.offlineerror), false);
            } else {
                owner.messageView.setText(config.appContext.getString(R.string.offlineerror));
                owner.emptyView.setVisibility(View.VISIBLE);
                owner.emptyView.setAnimation(owner.showAnimation);
            }
        }

        owner.refreshLayout.setRefreshing(false);
    }
}
