/*
 * Handles a tapped album track by logging its URL and, when the network is up, asking the player
 * to play the album from that track index.
 */
package com.meltelix;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

class AlbumMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumMenuClickListener host;
    private final String[] urls;

    AlbumMenuItemListener(AlbumMenuClickListener host, String[] urls) {
        this.host = host;
        this.urls = urls;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Log.i("allbumItem", this.urls[menuItem.getItemId()]);
        if(config.isNetworkConnected()){
            // The item id is the track index set by AlbumMenuClickListener; the player gets the
            // full comma-separated strings, not the split array.
            host.player.playMusic(host.player.allbumsongsurl,host.player.allbumsongsname, menuItem.getItemId());
        }

        return true;
    }
}
