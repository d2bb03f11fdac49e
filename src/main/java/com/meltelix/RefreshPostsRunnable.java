/*
 * Background job that reloads the post list from page 1 for the current filters. It shows the
 * refresh indicator first, and posts PostsRefreshEndRunnable once the request returns.
 */
package com.meltelix;

class RefreshPostsRunnable implements Runnable {
    @Override
    public void run() {
        config.mainHandler.post(new ShowRefreshingRunnable(this));
        pageslist.postsJson = null;
        pageslist.pageNumber = 1;
        // Cleared so that paging can resume after a refresh that follows the end of the content.
        pageslist.noMoreContent = false;
        pageslist.postsJson = HttpHelper
                .httpRequest(
                        "http://site.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber="
                                + pageslist.pageNumber + "&categoryid="
                                + config.categoryId + "&s="
                                + config.searchQuery + "&catssettings="
                                + config.showPostsCats, null);

        pageslist.isLoading = false;
        config.mainHandler.post(new PostsRefreshEndRunnable(RefreshPostsRunnable.this));

    }
}
