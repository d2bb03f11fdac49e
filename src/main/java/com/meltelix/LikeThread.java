/*
 * Background thread that toggles a post's like on the server. Callers set the views, list,
 * adapter, post id and position through the setters before start. run fetches the reply on this
 * thread, then posts a LikeResultRunnable to config.mainHandler, which reads these same fields and
 * writes back likes and liked.
 */
package com.meltelix;

import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LikeThread extends Thread {
    ImageView heartView;
    TextView likesView;
    ArrayList posts;
    ArrayAdapter adapter;
    String postId;
    int position;
    String response;
    int likes;
    boolean liked;

    public void setPosition(int _position) {
        position = _position;
    }

    public void setAdapter(ArrayAdapter _adapter) {
        adapter = _adapter;
    }

    public void setHeartView(ImageView _heartView) {
        heartView = _heartView;
    }

    public void setLikesView(TextView _likesView) {
        likesView = _likesView;
    }

    public void setPostId(String _postId) {
        postId = _postId;
    }

    public void setPosts(ArrayList _posts) {
        posts = _posts;
    }

    public void setLiked(boolean _liked) {
        liked = _liked;
    }

    public void setLikes(int _likes) {
        likes = _likes;
    }

    public void run() {
        super.run();
        // When offline, no request is made and nothing is posted, so the views keep their current
        // state.
        if (config.isNetworkConnected()) {
            response = HttpHelper.httpRequest(
                    "http://site.example/wp-content/plugins/presstech/app/likeunlike.php?postid="
                            + postId, null);
            final Runnable r = new LikeResultRunnable(this);
            config.mainHandler.post(r);
        }
    }
}
