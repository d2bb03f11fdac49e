/*
 * Handles a tap in the player's download popup. It picks a media URL and a file name for the
 * chosen format or album track, then hands one request to the system DownloadManager. Fixed ids
 * map to fields of host.player, and every other id indexes the parallel urls and labels arrays.
 * The name is passed through PostDownloadMenuItemListener.toFileName before it becomes the
 * destination file.
 */
package com.meltelix;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

class PlayerDownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadMenuClickListener host;
    /**
     * Parallel to labels: item id 7 + i downloads urls[i] under the name labels[i].
     */
    private final String[] urls;
    private final String[] labels;

    PlayerDownloadMenuItemListener(DownloadMenuClickListener host, String[] urls, String[] labels) {
        this.host = host;
        this.urls = urls;
        this.labels = labels;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Uri mediaUri = null;
        String mediaTitle = null;
        switch (menuItem.getItemId()) {
            case R.id.downogg:
                mediaUri = Uri.parse(host.player.ogg);
                // Name is "artist - title" plus the format's extension, for example "A - B.ogg".
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".ogg";
                break;

            case R.id.down128:
                mediaUri = Uri.parse(host.player.mp3_128);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".mp3";
                break;

            case R.id.down320:
                mediaUri = Uri.parse(host.player.mp3_320);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".mp3";
                break;

            case R.id.down480:
                mediaUri = Uri.parse(host.player.mp4_480);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".mp4";
                break;

            case R.id.down720:
                mediaUri = Uri.parse(host.player.mp4_720);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".mp4";
                break;

            case R.id.down1080:
                mediaUri = Uri.parse(host.player.mp4_1080);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".mp4";
                break;

            case R.id.zipalbumz:
                mediaUri = Uri.parse(host.player.zipalbumz);
                mediaTitle = host.player.artist.getText() + " - " + host.player.name.getText() + ".zip";
                break;

            default:
                // album track entries, added with ids starting at 7
                mediaUri = Uri.parse(this.urls[menuItem.getItemId() - 7]);
                mediaTitle = this.labels[menuItem.getItemId() - 7];
                break;
        }
        // Keeps the name one path segment: "AC/DC - T.mp3" becomes "AC_DC - T.mp3".
        mediaTitle = PostDownloadMenuItemListener.toFileName(mediaTitle);


        // Looked up again on every tap and stored in the shared config field, replacing any
        // earlier value.
        config.downloadManager = (DownloadManager) config.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(mediaUri);
        // Each destination setter replaces the request's destination, so the later
        // setDestinationUri wins and the file goes to config.appFolderPath under the cleaned name.
        // The notification title has no extension.
        request.setDescription("Tune Box Media Downloader")
                .setTitle(host.player.artist.getText() + " - " + host.player.name.getText())
                .setDestinationInExternalFilesDir(config.appContext, Environment.DIRECTORY_MUSIC, mediaTitle)
                .setDestinationUri(Uri.fromFile(new File(config.appFolderPath, mediaTitle)))
                .setVisibleInDownloadsUi(true)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // enqueue returns at once while the system service downloads. Returning true marks the
        // menu click as handled.
        config.downloadManager.enqueue(request);

        return true;
    }
}
