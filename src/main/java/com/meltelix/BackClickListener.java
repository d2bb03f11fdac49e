/*
 * Handles the back button: the player is closed in both cases, and when setfromnotification is set
 * the main activity is then started with a fade transition.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MusicPlayer player;

    BackClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // closePlayer runs first in both branches, so the main activity is started only after
        // closePlayer returns.
        if (this.player.setfromnotification) {
            this.player.closePlayer();
            Intent mediaIntent = new Intent(config.appContext, main.class);
            config.currentActivity.startActivity(mediaIntent);
            config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            this.player.closePlayer();
        }
    }
}
