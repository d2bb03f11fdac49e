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

        if (this.player.postLikeStatus){
            likeIcon.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heartfree));
            if (player.postLikeCount > 0)  player.postLikeCount--;
            player.postLikeStatus = false;
            likeCount.setText(player.postLikeCount+"");
        }else{
            likeIcon.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heart));
            player.postLikeCount++;
            player.postLikeStatus = true;
            likeCount.setText(player.postLikeCount+"");
        }

        LikeThread likeThreadObject = new LikeThread();
        likeThreadObject.setHeartView(likeIcon);
        likeThreadObject.setLikesView(likeCount);
        likeThreadObject.setPostId(player.postId);
        likeThreadObject.setAdapter(pageslist.adapter);
        likeThreadObject.setPosts(config.downloadQueue);
        likeThreadObject.setPosition(player.position);
        likeThreadObject.setLikes(player.postLikeCount);
        likeThreadObject.setLiked(player.postLikeStatus);
        likeThreadObject.start();
    }
}
