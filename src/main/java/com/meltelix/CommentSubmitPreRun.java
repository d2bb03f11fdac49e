/*
 * Runs on config.mainHandler just before a comment request is sent. It closes the task's dialog
 * and shows the sending toast.
 */
package com.meltelix;

class CommentSubmitPreRun implements Runnable {
    final CommentSubmitTask task;

    CommentSubmitPreRun(final CommentSubmitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
        ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.commentissending), false);
    }
}
