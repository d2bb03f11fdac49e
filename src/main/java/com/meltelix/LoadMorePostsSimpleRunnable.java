/*
 * Fetches the next page of posts for the current filters and stores the raw JSON in pageslist. It
 * then posts UpdatePostsAppendRunnable through config.mainHandler; that runnable adds the page to
 * the grid and clears isLoading afterwards.
 */
package com.meltelix;

import org.json.JSONArray;
import org.json.JSONException;

class LoadMorePostsSimpleRunnable implements Runnable {
    @Override
    public void run() {
        final Runnable r = new ShowLoadingMoreRunnable(this);
        config.mainHandler.post(r);
        pageslist.pageNumber = pageslist.pageNumber + 1;
        pageslist.postsJson = HttpHelper
                .httpRequest(
                        "http://site.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber="
                                + pageslist.pageNumber + "&categoryid="
                                + config.categoryId + "&s="
                                + config.searchQuery + "&catssettings="
                                + config.showPostsCats, null);
        if (pageslist.postsJson != null) {
            final Runnable r2 = new UpdatePostsAppendRunnable(LoadMorePostsSimpleRunnable.this);
            config.mainHandler.post(r2);
            try {
                // The JSON is parsed into config.postsArray after the update is posted; a JSON
                // error is printed and the previous array is kept.
                config.postsArray = new JSONArray(pageslist.postsJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            pageslist.isLoading = true;
        }
    }
}
