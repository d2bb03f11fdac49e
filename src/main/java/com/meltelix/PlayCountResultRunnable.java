/*
 * Applies a play counter reply from a PlayCounterThread to the list item and to the plays label.
 * The reply is the new play count as a plain number string.
 */
package com.meltelix;

class PlayCountResultRunnable implements Runnable {
    final PlayCounterThread playThread;

    PlayCountResultRunnable(PlayCounterThread _playThread) {
        playThread = _playThread;
    }

    @Override
    public void run() {
        if (playThread.response != null && !playThread.response.contains("error")) {
            if (playThread.adapter != null) {
                ((CommentItem) playThread.posts
                        .get(playThread.position)).postViewsCount = playThread.response;
                playThread.adapter.notifyDataSetChanged();
            }

            if (playThread.playsView != null) {
                // Counts above 1 use the plural label, while 0 and 1 use the singular one; for
                // example, "5" shows "5 " followed by txtPlays.
                if (Integer.parseInt(playThread.response) > 1) {
                    playThread.playsView.setText(playThread.response + " "
                            + config.appContext.getResources().getText(R.string.txtPlays));
                } else {
                    playThread.playsView.setText(playThread.response + " "
                            + config.appContext.getResources().getText(R.string.txtPlay));
                }
            }
        }
    }
}
