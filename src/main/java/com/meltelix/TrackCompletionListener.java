/*
 * Removes notification 100 through config once the media player reports the track is done; no
 * player state is changed.
 */
package com.meltelix;

import android.media.MediaPlayer;

class TrackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPlayer player;

    TrackCompletionListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        config.cancelNotification(100);
    }
}
