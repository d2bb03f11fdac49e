/*
 * Builds the player's download popup: it inflates the fixed clipboard_popup menu, hides each of
 * the seven fixed entries whose URL field on the player is empty, and appends one item per album
 * track. Taps go to a PlayerDownloadMenuItemListener, which gets the split album URL and name
 * arrays.
 */
package com.meltelix;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class DownloadMenuClickListener implements View.OnClickListener {
    final MusicPlayer player;

    DownloadMenuClickListener(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {


        final PopupMenu popup = new PopupMenu(config.appContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.clipboard_popup, popup.getMenu());

        // Items are hidden by position, so this relies on positions 0 to 6 of the menu being the
        // ogg, mp3 128 and 320, mp4 480, 720 and 1080, and zip entries, in that order.
        if (this.player.ogg.isEmpty()) {
            popup.getMenu().getItem(0).setVisible(false);
        }
        if (this.player.mp3_128.isEmpty()) {
            popup.getMenu().getItem(1).setVisible(false);
        }
        if (this.player.mp3_320.isEmpty()) {
            popup.getMenu().getItem(2).setVisible(false);
        }
        if (this.player.mp4_480.isEmpty()) {
            popup.getMenu().getItem(3).setVisible(false);
        }
        if (this.player.mp4_720.isEmpty()) {
            popup.getMenu().getItem(4).setVisible(false);
        }
        if (this.player.mp4_1080.isEmpty()) {
            popup.getMenu().getItem(5).setVisible(false);
        }
        if (this.player.zipalbumz.isEmpty()) {
            popup.getMenu().getItem(6).setVisible(false);
        }

        // Splitting an empty string gives a one-element array holding "", so the isEmpty check
        // below, not the array length, decides whether any tracks are added.
        final String[] albumSongsArray = this.player.allbumsongsurl.split(",");
        final String[] albumSongsArrayName = this.player.allbumsongsname.split(",");

        if (!this.player.allbumsongsurl.isEmpty()) {
            // album tracks get ids from 7 on, after the seven fixed download entries
            for (int i = 0; i < albumSongsArray.length; i++) {
                int id = i + 7;
                popup.getMenu().add(id, id, id, albumSongsArrayName[i]);
            }
        }

        popup.show();

        popup.setOnMenuItemClickListener(new PlayerDownloadMenuItemListener(this,albumSongsArray,albumSongsArrayName ));
    }
}
