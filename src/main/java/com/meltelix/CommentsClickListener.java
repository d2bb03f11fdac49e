/*
 * Opens the comments list for the post shown in the player, passing player.postid under the "id"
 * extra and fading between the activities.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class CommentsClickListener implements View.OnClickListener {
    final MusicPlayer player;

    CommentsClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        Intent mediaIntent = new Intent(config.appContext, commentslist.class);
        // The post id is read from the player at click time, so it follows whichever post is
        // loaded when the button is tapped.
        mediaIntent.putExtra("id", player.postid);
        config.currentActivity.startActivity(mediaIntent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
