/*
 * Toggles the like on the post in the player: the heart icon and count change at once. A
 * LikeThread is then started with the new count and state, the post id, the list adapter, the post
 * list and the position.
 */
package com.meltelix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class LikeClickListener implements View.OnClickListener {
    final MusicPlayer player;
    private final ImageView likeIcon;
    private final TextView likeCount;

    LikeClickListener(MusicPlayer player, ImageView likeIcon, TextView likeCount) {
        this.player = player;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    @Override
    public void onClick(View view) {

        if (this.player.postlikestatus){
            likeIcon.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heartfree));
            // The count never goes below zero; for example, unliking at 0 leaves 0 while the icon
            // and state still flip.
            if (player.postlikecount > 0)  player.postlikecount--;
            player.postlikestatus = false;
            likeCount.setText(player.postlikecount+"");
        }else{
            likeIcon.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heart));
            player.postlikecount++;
            player.postlikestatus = true;
            likeCount.setText(player.postlikecount+"");
        }

        // LikeThread is filled after the local update, so it receives the new liked state and
        // count, not the old ones.
        LikeThread likeThreadObject = new LikeThread();
        likeThreadObject.setHeartView(likeIcon);
        likeThreadObject.setLikesView(likeCount);
        likeThreadObject.setPostId(player.postid);
        likeThreadObject.setAdapter(pageslist.postAdapter);
        likeThreadObject.setPosts(config.postItems);
        likeThreadObject.setPosition(player.position);
        likeThreadObject.setLikes(player.postlikecount);
        likeThreadObject.setLiked(player.postlikestatus);
        likeThreadObject.start();
    }
}
