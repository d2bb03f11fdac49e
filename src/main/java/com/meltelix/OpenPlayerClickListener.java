/*
 * Opens the MusicPlayer activity for one post in the grid, copying every field of the post into
 * intent extras along with the post's grid position.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class OpenPlayerClickListener implements View.OnClickListener {
    final GridItemHolder owner;
    private final CommentItem post;
    private final int position;

    OpenPlayerClickListener(GridItemHolder gridItemHolder, CommentItem commentItem, int i) {
        owner = gridItemHolder;
        post = commentItem;
        position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The intent is built from the application context but started through the current
        // activity, so that activity's transition override applies.
        Intent intent = new Intent(config.appContext, MusicPlayer.class);
        // Extra keys are passed exactly as spelled, such as allbumsongsurl and zipalbumz; renaming
        // one changes what the receiving side can look up.
        intent.putExtra("id", post.postId);
        intent.putExtra("title", post.title);
        intent.putExtra("thumbnail", post.coverUrl);
        intent.putExtra("countcomments", post.commentCount);
        intent.putExtra("timeago", post.timeAgo);
        intent.putExtra("categoryname", post.categoryName);
        intent.putExtra("authorname", post.authorName);
        intent.putExtra("postcontent", post.content);
        intent.putExtra("mp3_320", post.mp3_320Url);
        intent.putExtra("mp3_128", post.mp3_128Url);
        intent.putExtra("ogg", post.oggUrl);
        intent.putExtra("mp4_480", post.mp4_480Url);
        intent.putExtra("mp4_720", post.mp4_720Url);
        intent.putExtra("mp4_1080", post.mp4_1080Url);
        intent.putExtra("allbumsongsurl", post.albumSongsUrl);
        intent.putExtra("allbumsongsname", post.albumSongsName);
        intent.putExtra("allbumsongsnamefa", post.albumSongsNameFa);
        intent.putExtra("zipalbumz", post.albumZip);
        intent.putExtra("artist", post.artist);
        intent.putExtra("name", post.name);
        intent.putExtra("artistfa", post.artistFa);
        intent.putExtra("namefa", post.nameFa);
        intent.putExtra("postlikecount", post.postLikeCount);
        intent.putExtra("postlikestatus", post.postLikeStatus);
        intent.putExtra("postviewscount", post.postViewsCount);
        // Fixed values for this launch path: an empty playing address and a false notification
        // flag.
        intent.putExtra("playingaddress", "");
        intent.putExtra("fromnotification", false);
        // The grid position given to the constructor travels with the post data.
        intent.putExtra("position", position);
        config.currentActivity.startActivity(intent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
