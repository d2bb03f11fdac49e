/*
 * Refreshes the seek bar and both time labels from the shared media player, then reposts itself on
 * config.mainHandler every 100 ms, so it runs until removed from that handler.
 */
package com.meltelix;

class ProgressUpdater implements Runnable {
    final MusicPlayer player;

    ProgressUpdater(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        long totalDuration = config.mediaPlayer.getDuration();
        long currentDuration = config.mediaPlayer.getCurrentPosition();

        // The percentage is taken from the current position over the total duration, both read
        // from the player just above.
        int progressPercentage = NumberUtils.percentOf(currentDuration, totalDuration);

        this.player.seekBar.setProgress(progressPercentage);
        this.player.txttiming.setText(NumberUtils.formatTime(currentDuration));
        this.player.txtalltime.setText(NumberUtils.formatTime(totalDuration));

        config.mainHandler.postDelayed(this, 100);
    }
}
