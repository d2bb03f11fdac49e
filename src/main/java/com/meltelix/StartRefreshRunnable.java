/*
 * PagesLoadThread posts this to the main thread before its fetch to turn on the loader's swipe
 * refresh spinner.
 */
package com.meltelix;

class StartRefreshRunnable implements Runnable
    {
        final PagesLoadThread loader;

        StartRefreshRunnable(PagesLoadThread loader)
        {
            this.loader = loader;
        }

        public void run()
        {
            this.loader.refreshLayout.setRefreshing(true);
        }
    }
