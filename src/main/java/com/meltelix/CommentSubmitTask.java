/*
 * Sends a comment on a background thread. The setters supply the dialog, the comments container,
 * the post id and the form params, and all must be called before start() because run() and both
 * handlers read them. run() posts CommentSubmitPreRun before the request and
 * CommentSubmitResultHandler after it. Offline, both the request and the pre-run are skipped and
 * result stays null.
 */
package com.meltelix;

import android.app.Dialog;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CommentSubmitTask extends Thread {

    String result,postId;
    private ArrayList params;
    Dialog dialog;
    LinearLayout commentsList;

    public CommentSubmitTask() {

    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setCommentsList(LinearLayout commentsList) {
        this.commentsList = commentsList;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }

    @Override
    public void run() {
        super.run();
        if (config.isNetworkConnected()) {
            config.mainHandler.post(new CommentSubmitPreRun(this));
            result = PlainHttpClient.executeRequest("https://appbackend.example/wp-content/plugins/presstech/app/commenter.php", params);
        } else {
            result = null;
        }
        config.mainHandler.post(new CommentSubmitResultHandler(this));
    }
}
