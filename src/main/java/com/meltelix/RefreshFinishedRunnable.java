/*
 * Main-thread end of a refresh; it matches the loader's finish step but first clears the loading
 * flag.
 */
package com.meltelix;

import android.view.View;

class RefreshFinishedRunnable implements Runnable {
    final PostsRefreshThread owner;

    RefreshFinishedRunnable(PostsRefreshThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loading = false;
        if (owner.adapter != null)
            owner.adapter.notifyDataSetChanged();

        // A non-null response goes to pageslist.loadPosts and marks the first load done. A null
        // one shows the no-content message when online; offline, it shows a toast if an adapter
        // exists, otherwise the message in the empty view. The spinner stops in every case.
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
