/*
 * Holds the views of one grid cell and fills them from a CommentItem each time the adapter binds
 * that cell. Binding the last item in the adapter also starts the next page load through
 * pageslist, guarded by its isLoading and noMoreContent flags, so the grid pages in more posts as
 * the user scrolls. The click listeners for opening the player and the post menu are rebuilt on
 * every bind, so they refer to the current item rather than to whatever the recycled cell showed
 * before.
 */
package com.meltelix;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GridItemHolder {
    public ImageView coverView;
    public TextView titleView;
    public TextView artistView;
    public ImageView trackIcon;
    public ImageView menuButton;
    public ImageView heartIcon;
    public LinearLayout rootLayout;
    public LinearLayout itemLayout;
    public ImageView vhsIcon;
    public ImageView albumIcon;

    /**
     * Looks up each child view once per inflated cell; every id must exist in grid_item, or
     * findViewById returns null and the matching field stays null.
     */
    public GridItemHolder(View itemView) {
        rootLayout = (LinearLayout) itemView
                .findViewById(R.id.layoutRootgrid);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.itemRoot);
        coverView = (ImageView) itemView.findViewById(R.id.musiccover);
        artistView = (TextView) itemView.findViewById(R.id.musicartist);
        titleView = (TextView) itemView.findViewById(R.id.musictitle);
        menuButton = (ImageView) itemView.findViewById(R.id.btnMenu);
        trackIcon = (ImageView) itemView
                .findViewById(R.id.imgIconSingleTrack);
        albumIcon = (ImageView) itemView.findViewById(R.id.imgIconAllbum);
        vhsIcon = (ImageView) itemView.findViewById(R.id.imgIconVHS);
        heartIcon = (ImageView) itemView
                .findViewById(R.id.heartstatus);
    }

    public void bind(final ArrayAdapter adapter,
                     final CommentItem track,
                     final int position) {
        Log.i("testbag", "hereis ");
        // getPosition finds the item by equality, so this is true only when the track is the last
        // entry; in a list of 20 items, that is index 19.
        if (adapter.getCount() - 1 == adapter.getPosition(track)) {
            // Ask for more data here
            if (config.isNetworkConnected()) {
                if (!pageslist.isLoading && !pageslist.noMoreContent) {
                    // The flag is set before the load starts, so later binds of the same last cell
                    // do not start a second request.
                    pageslist.isLoading = true;
                    pageslist.loadMorePosts();
                }
            } else {
                ToastHelper.showToast(config.appContext, config.appContext
                        .getString(R.string.offlineerror), false);
            }
        }

        artistView.setText(track.artist);
        artistView.setTypeface(config.centuryFont);

        titleView.setText(track.title);
        titleView.setTypeface(config.centuryFont);
        // Each cell is half the screen width; on a 1080-pixel-wide screen the cover becomes a 540
        // by 540 square.
        int iconSize = (config.appContext.getResources()
                .getDisplayMetrics().widthPixels / 2);
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                iconSize, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayout.setLayoutParams(lp2);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                iconSize, iconSize);
        coverView.setLayoutParams(lp);
        config.loadImage(track.coverUrl, coverView, null,
                config.thumbnailOptions);
        if (track.postLikeStatus) {
            heartIcon.setVisibility(View.VISIBLE);
        } else {
            heartIcon.setVisibility(View.GONE);
        }

        rootLayout.setOnClickListener(new OpenPlayerClickListener(
                GridItemHolder.this, track, position));
        // The video icon shows when any one of the three mp4 URLs is non-empty; these fields must
        // not be null, since isEmpty is called on each.
        if (track.mp4_480Url.isEmpty() && track.mp4_720Url.isEmpty()
                && track.mp4_1080Url.isEmpty()) {
            vhsIcon.setVisibility(View.GONE);
        } else {
            vhsIcon.setVisibility(View.VISIBLE);
        }
        if (!track.albumSongsUrl.isEmpty()) {
            albumIcon.setVisibility(View.VISIBLE);
        } else {
            albumIcon.setVisibility(View.GONE);
        }
        if (track.mp3_128Url.isEmpty() && track.mp3_320Url.isEmpty()) {
            trackIcon.setVisibility(View.GONE);
        } else {
            trackIcon.setVisibility(View.VISIBLE);
        }
        menuButton.setOnClickListener(new PostPopupMenuListener(
                GridItemHolder.this, track));
    }
}
