/*
 * Builds a per-post popup of download choices. Fixed entries whose URL is empty are hidden, and
 * one entry is added per album song. Clicks go to a PostDownloadMenuItemListener, which gets the
 * post and the split song arrays.
 */
package com.meltelix;

import android.view.View;
import android.widget.PopupMenu;

class PostPopupMenuListener implements View.OnClickListener {
    final GridItemHolder owner;
    private final CommentItem post;

    PostPopupMenuListener(GridItemHolder gridItemHolder, CommentItem commentItem) {
        owner = gridItemHolder;
        post = commentItem;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(config.appContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.clipboard_popup, popupMenu.getMenu());
        // Fixed items are matched by position: 0 ogg, 1 mp3 128, 2 mp3 320, 3 to 5 mp4
        // 480/720/1080, 6 album zip. Reordering R.menu.clipboard_popup would break this mapping.
        if (post.oggUrl.isEmpty()) {
            popupMenu.getMenu().getItem(0).setVisible(false);
        }
        if (post.mp3_128Url.isEmpty()) {
            popupMenu.getMenu().getItem(1).setVisible(false);
        }
        if (post.mp3_320Url.isEmpty()) {
            popupMenu.getMenu().getItem(2).setVisible(false);
        }
        if (post.mp4_480Url.isEmpty()) {
            popupMenu.getMenu().getItem(3).setVisible(false);
        }
        if (post.mp4_720Url.isEmpty()) {
            popupMenu.getMenu().getItem(4).setVisible(false);
        }
        if (post.mp4_1080Url.isEmpty()) {
            popupMenu.getMenu().getItem(5).setVisible(false);
        }
        if (post.albumZip.isEmpty()) {
            popupMenu.getMenu().getItem(6).setVisible(false);
        }
        // The split runs before the empty check, so an empty list still gives one-element arrays
        // to the listener.
        String[] songUrls = post.albumSongsUrl.split(",");
        String[] songNames = post.albumSongsName.split(",");
        if (!post.albumSongsUrl.isEmpty()) {
            for (int i = 0; i < songUrls.length; i++) {
                // Song items use 7 plus their index as group, id and order. For example, songs
                // "a,b" get ids 7 and 8. songNames needs at least as many entries as songUrls.
                popupMenu.getMenu().add(i + 7, i + 7, i + 7, songNames[i]);
            }
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PostDownloadMenuItemListener(this, post, songUrls, songNames));
    }
}
