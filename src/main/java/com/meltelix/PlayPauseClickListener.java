/*
 * Toggles the shared media player between playing and paused, and swaps the button icon to the
 * action the next tap will take.
 */
package com.meltelix;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final MusicPlayer player;

    PlayPauseClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // The state is read from config.mediaPlayer at click time rather than tracked in this
        // listener.
        if (config.mediaPlayer.isPlaying()){
            config.mediaPlayer.pause();
            player.btnplaystopbutton.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.play));
        }else{
            config.mediaPlayer.start();
            player.btnplaystopbutton.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.pause));
        }
    }
}
