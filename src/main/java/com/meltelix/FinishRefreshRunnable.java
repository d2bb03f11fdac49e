/*
 * Runs on the main thread after PagesLoadThread's fetch. It fills leftmenu from the fetched JSON
 * or, when that is null, from the list saved under LAST_PAGES_LIST, and in every case it stops the
 * refresh spinner.
 */
package com.meltelix;

class FinishRefreshRunnable implements Runnable
    {
        final PagesLoadThread loader;

        FinishRefreshRunnable(PagesLoadThread loader)
        {
            this.loader = loader;
        }

        public void run()
        {
            if (this.loader.pagesJson != null)
            {
                leftmenu.loadPagesList(this.loader.pagesJson);
            }
            else
            {
                leftmenu.pagesAdapter.clear();
                String lastPages = config.preferences.getString("LAST_PAGES_LIST", "");
                // An empty saved string means no list was stored, so the menu is left empty.
                if (!lastPages.equals(""))
                {
                    leftmenu.loadPagesList(lastPages);
                }
            }
            this.loader.refreshLayout.setRefreshing(false);
        }
    }
