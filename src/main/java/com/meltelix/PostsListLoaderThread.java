/*
 * Loads the first page of the posts list on a background thread. The setters must supply the
 * adapter, views, animations and refresh layout before start, because the posted runnables use
 * them on the main thread via config.mainHandler. Online, it posts a start step, fetches the page
 * for config.categoryId, clears the loading flag and posts the finish step. Offline, it posts the
 * offline step and then the same finish step, which the handler runs in posting order.
 */
package com.meltelix;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostsListLoaderThread extends Thread {
    ArrayAdapter adapter;
    LinearLayout emptyView;
    TextView messageView;
    String response;
    Animation showAnimation;
    Animation hideAnimation;
    SwipeRefreshLayout refreshLayout;
    boolean loading = false;
    Boolean firstLoadDone = false;
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout)
    {
        this.refreshLayout = refreshLayout;
    }
    public void setShowAnimation(Animation showAnimation)
    {
        this.showAnimation = showAnimation;
    }
    public void setAdapter(ArrayAdapter adapter)
    {
        this.adapter = adapter;
    }
    public void setEmptyView(LinearLayout emptyView)
    {
        this.emptyView = emptyView;
    }
    public void setMessageView(TextView messageView)
    {
        this.messageView = messageView;
    }
    public void setResponse(String response)
    {
        this.response = response;
    }
    public void setFirstLoadDone(boolean firstLoadDone)
    {
        this.firstLoadDone = firstLoadDone;
    }
    public void setHideAnimation(Animation hideAnimation)
    {
        this.hideAnimation = hideAnimation;
    }
    @Override
    public void run() {
        super.run();
        // Cleared first so that an offline run reaches the finish step with null and takes its
        // error branch.
        response = null;

        if (config.isNetworkConnected()) {
            config.mainHandler.post(new PostsLoadingStartRunnable(this));
            response = HttpHelper.httpRequest("http://app-content.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber=1&categoryid=" + config.categoryId + "&catssettings=" + config.showPostsCats, null);
            config.mainHandler.post(new ResetLoadingFlagRunnable(this));

        } else {
            config.mainHandler.post(new ShowOfflinePagesRunnable(this));
        }
        config.mainHandler.post(new PostsLoadFinishedRunnable(this));
    }
}
