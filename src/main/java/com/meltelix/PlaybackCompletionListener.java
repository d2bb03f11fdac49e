/*
 * When playback completes, removes the notification with id 100 through config; nothing else is
 * changed here.
 */
package com.meltelix;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicPlayer player;

    PlaybackCompletionListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

        config.cancelNotification(100);
    }
}
