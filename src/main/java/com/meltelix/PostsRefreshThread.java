/*
 * Pull-to-refresh version of the posts loader. With no connectivity check, it always posts the
 * start step, requests the first page for config.categoryId and posts the finish step, which also
 * clears the loading flag. The views, adapter, animations and refresh layout must be set before
 * start, since both steps use them on the main thread. firstLoadDone has no setter here and starts
 * false.
 */
package com.meltelix;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostsRefreshThread extends Thread {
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
    public void setHideAnimation(Animation hideAnimation)
    {
        this.hideAnimation = hideAnimation;
    }
    @Override
    public void run() {
        super.run();
        // Reset so that a failed request hands null to the finish step rather than an earlier
        // response.
        response = null;

        config.mainHandler.post(new RefreshStartRunnable(this));
        response = HttpHelper.httpRequest("http://app-content.example/wp-content/plugins/presstech/app/postslistjson.php?pagenumber=1&categoryid=" + config.categoryId + "&catssettings=" + config.showPostsCats, null);
        config.mainHandler.post(new RefreshFinishedRunnable(this));
    }
}
