/*
 * Turns the reply of a CommentSubmitTask into feedback on config.mainHandler. A null reply, which
 * the task leaves when no network is connected, shows a connection error. Otherwise each known
 * marker found in the reply text shows its own toast. A "commentsent" reply also reloads the
 * comments, either into the task's container or through commentslist.
 */
package com.meltelix;

import android.view.View;
import android.view.ViewGroup;

class CommentSubmitResultHandler implements Runnable {
    final CommentSubmitTask task;

    CommentSubmitResultHandler(final CommentSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.result != null) {
            // Markers are matched with contains, not equals, and the checks are independent. A
            // reply holding two markers therefore shows two toasts, in the order checked here.
            if (task.result.contains("commentawaitingmoderation")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.commentverify), false);
            }
            if (task.result.contains("commentsent")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.commentsent), false);
                if (task.commentsList != null) {
                    // Every child's parent is commentsList itself, so the first pass removes all
                    // children. getChildCount() then drops to 0 and the loop stops after one step.
                    for (int j = 0; j < task.commentsList.getChildCount(); j++) {
                        View view = task.commentsList.getChildAt(j);
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parent.removeAllViews();
                    }
                    // A new CommentsFetchThread refills the emptied container for the same post
                    // id.
                    CommentsFetchThread commentsFetchThread = new CommentsFetchThread();
                    commentsFetchThread.setPostId(task.postId);
                    commentsFetchThread.setContainer(task.commentsList);
                    commentsFetchThread.start();
                } else {
                    // When there is no container, the static commentslist.refreshComments()
                    // reloads instead.
                    commentslist.refreshComments();
                }
            }
            if (task.result.contains("errorcommentnotexist")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorcommentnotexist), false);
            }
            if (task.result.contains("errorinemail")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinemail), false);
            }
            if (task.result.contains("errorinnameexist")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinnameexist), false);
            }
            if (task.result.contains("erroremailnotvalid")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.erroremailnotvalid), false);
            }
            if (task.result.contains("errorinsavecomment")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinsavecomment), false);
            }
            if (task.result.contains("errorinlog")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinlog), false);
            }
            if (task.result.contains("commentgateisclosed")) {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.commentgateisclosed), false);
            }
        } else {
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
