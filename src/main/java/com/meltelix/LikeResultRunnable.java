/*
 * Applies a like/unlike server reply to the views and list data, reading every input from the
 * LikeThread that posted it. The reply is expected as comma-separated fields: a flag, then a
 * count. A first field containing "1" means the post is now liked.
 */
package com.meltelix;

class LikeResultRunnable implements Runnable {
    final LikeThread likeThread;

    LikeResultRunnable(LikeThread _likeThread) {
        likeThread = _likeThread;
    }

    @Override
    public void run() {

        // A null reply, or one containing "error", leaves every view and all the data untouched.
        if (likeThread.response != null && !likeThread.response.contains("error")) {
            final String[] likeResponse = likeThread.response.split(",");
            if (likeThread.heartView != null) {
                // Example: "1,42" sets the filled heart and marks the item liked with 42 likes;
                // "0,41" sets the empty heart and records 41 likes.
                if (likeResponse[0].contains("1")) {
                    likeThread.heartView.setImageDrawable(config.appContext
                            .getResources().getDrawable(R.drawable.heart));
                    // The list item and the thread's likes and liked fields are updated only when
                    // an adapter was given, and only when a heart view was also set.
                    if (likeThread.adapter != null) {
                        ((CommentItem) likeThread.posts
                                .get(likeThread.position)).postLikeStatus = true;
                        ((CommentItem) likeThread.posts
                                .get(likeThread.position)).postLikeCount = Integer
                                .parseInt(likeResponse[1]);
                        likeThread.adapter.notifyDataSetChanged();
                        likeThread.likes = Integer.parseInt(likeResponse[1]);
                        likeThread.liked = true;
                    }
                } else {
                    likeThread.heartView.setImageDrawable(config.appContext
                            .getResources().getDrawable(R.drawable.heartfree));
                    if (likeThread.adapter != null) {
                        ((CommentItem) likeThread.posts
                                .get(likeThread.position)).postLikeStatus = false;
                        ((CommentItem) likeThread.posts
                                .get(likeThread.position)).postLikeCount = Integer
                                .parseInt(likeResponse[1]);
                        likeThread.adapter.notifyDataSetChanged();
                        likeThread.likes = Integer.parseInt(likeResponse[1]);
                        likeThread.liked = false;
                    }
                }
            }
            // The count text is updated even when no heart view was set.
            if (likeThread.likesView != null) {
                likeThread.likesView.setText(likeResponse[1]);
            }
        }
    }
}
