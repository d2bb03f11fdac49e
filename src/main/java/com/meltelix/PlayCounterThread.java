/*
 * Background thread that increments a post's play count on the server. Callers set the label,
 * list, adapter, post id and position before start. The reply is then handed to
 * PlayCountResultRunnable through config.mainHandler, which reads those same fields.
 */
package com.meltelix;

import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PlayCounterThread extends Thread {
    TextView playsView;
    ArrayList posts;
    ArrayAdapter adapter;
    String postId;
    int position;
    String response;

    public void setPosition(int _position) {
        position = _position;
    }

    public void setAdapter(ArrayAdapter _adapter) {
        adapter = _adapter;
    }

    public void setPlaysView(TextView _playsView) {
        playsView = _playsView;
    }

    public void setPostId(String _postId) {
        postId = _postId;
    }

    public void setPosts(ArrayList _posts) {
        posts = _posts;
    }

    public void run() {
        super.run();
        // When offline, no request is sent and no result is posted.
        if (config.isNetworkConnected()) {
            response = HttpHelper.httpRequest(
                    "http://site.example/wp-content/plugins/presstech/app/plusplaycounter.php?postid="
                            + postId, null);
            config.mainHandler.post(new PlayCountResultRunnable(PlayCounterThread.this));

        }
    }
}
