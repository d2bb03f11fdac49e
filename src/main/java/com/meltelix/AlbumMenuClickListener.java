/*
 * Builds a popup of album tracks from the player's comma-separated name and URL strings, and hands
 * any selection to an AlbumMenuItemListener.
 */
package com.meltelix;

import android.view.View;
import android.widget.PopupMenu;

class AlbumMenuClickListener implements View.OnClickListener {
    final MusicPlayer player;

    AlbumMenuClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {

        final PopupMenu popup = new PopupMenu(config.appContext, view);

        final String[] albumSongsArray = player.allbumsongsurl.split(",");
        final String[] albumSongsArrayName = player.allbumsongsname.split(",");
        for(int i=0 ; i <albumSongsArray.length ; i++){
            // Group, id and order all equal i, so an item's id is its index into both split
            // arrays; the name list needs at least as many entries as the URL list.
            popup.getMenu().add(i, i, i, albumSongsArrayName[i]);
        }

        popup.show();
        popup.setOnMenuItemClickListener(new AlbumMenuItemListener(this,albumSongsArray));
    }
}
