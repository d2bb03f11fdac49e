/*
 * Toggles progressmusiccircel on MediaPlayer buffering events: visible on buffering start, gone on
 * buffering end, unchanged for any other info code.
 */
package com.meltelix;

import android.media.MediaPlayer;
import android.view.View;

class BufferingStateListener implements MediaPlayer.OnInfoListener {
    final MusicPlayer player;

    BufferingStateListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            this.player.progressmusiccircel.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            this.player.progressmusiccircel.setVisibility(View.GONE);
        }
        // False makes the info event count as unhandled to MediaPlayer; the visibility update has
        // already been applied.
        return false;
    }
}
