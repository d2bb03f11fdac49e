package com.meltelix;

class RefreshPostsRunnable implements Runnable {
    @Override
    public void run() {
        final Runnable r2 = new ShowRefreshingRunnable(this);
        config.mainHandler.post(r2);
        pageslist.postsJson = null;
        pageslist.pageNumber = 1;
        pageslist.noMoreContent = false;
        pageslist.postsJson = HttpHelper
                .httpRequest(
                        "http://site.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber="
                                + pageslist.pageNumber + "&categoryid="
                                + config.categoryId + "&s="
                                + config.searchQuery + "&catssettings="
                                + config.showPostsCats, null);

        pageslist.isLoading = false;
        final Runnable r3 = new FinishRefreshRunnable2(RefreshPostsRunnable.this);
        config.mainHandler.post(r3);

    }
}
