/*
 * Fetches the pages list on a background thread and reports through config.mainHandler:
 * StartRefreshRunnable shows the spinner, then FinishRefreshRunnable shows the result. Call
 * setRefreshLayout before start, because both runnables use that layout.
 */
package com.meltelix;

import android.support.v4.widget.SwipeRefreshLayout;

public class PagesLoadThread extends Thread {
    SwipeRefreshLayout refreshLayout;
    String pagesJson = null;

    public PagesLoadThread() {
    }

    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setPagesJson(String pagesJson) {
        this.pagesJson = pagesJson;
    }

    @Override
    public void run() {
        super.run();
        config.mainHandler.post(new StartRefreshRunnable(this));
        // When offline, pagesJson keeps its earlier value, which is null unless setPagesJson set
        // one.
        if (config.isNetworkConnected()) {
            pagesJson = HttpHelper.httpRequest("http://media-site.example/wp-content/plugins/presstech/app/pageslistjson.php", null);
        }
        config.mainHandler.post(new FinishRefreshRunnable(this));
    }
}
