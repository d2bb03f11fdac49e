/*
 * Lets the user seek with the seek bar: progress updates are removed while the thumb is dragged.
 * On release the bar value is converted with NumberUtils.percentToValue against the track
 * duration, the player seeks there, and updates are scheduled again.
 */
package com.meltelix;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    final MusicPlayer player;


    ProgressSeekListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // stop the progress updates while the user drags
        config.mainHandler.removeCallbacks(player.progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pending updates are cleared again right before seeking, so none runs between the seek
        // and the reschedule.
        config.mainHandler.removeCallbacks(player.progressUpdater);

        // total duration of song
        int totalDuration = config.mediaPlayer.getDuration();

        int percentage = seekBar.getProgress();
        int currentPosition = NumberUtils.percentToValue(percentage, totalDuration);

        config.mediaPlayer.seekTo(currentPosition);

        player.scheduleProgressUpdate();
    }
}
