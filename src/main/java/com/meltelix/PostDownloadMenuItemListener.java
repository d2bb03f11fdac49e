/*
 * Handles a tap in a post's download popup, in the same way as the player's popup but reading a
 * CommentItem. The post's URL fields are turned to text with toString before parsing. The cleaned
 * name becomes the file in config.appFolderPath, and one request goes to the system
 * DownloadManager. toFileName is shared with PlayerDownloadMenuItemListener.
 */
package com.meltelix;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;

class PostDownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PostPopupMenuListener owner;
    private final CommentItem post;
    private final String[] urls;
    private final String[] names;

    PostDownloadMenuItemListener(PostPopupMenuListener postPopupMenuListener, CommentItem commentItem, String[] urls, String[] names) {
        owner = postPopupMenuListener;
        post = commentItem;
        this.urls = urls;
        this.names = names;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        Uri parse;
        String str;
        Uri uriParse;
        switch (menuItem.getItemId()) {
            case R.id.down128:
                parse = Uri.parse(post.mp3_128Url.toString());
                // File name is "artist - name.ext", with the extension following the chosen
                // format.
                str = post.artist + " - " + post.name + ".mp3";
                uriParse = parse;
                break;
            case R.id.down1080:
                parse = Uri.parse(post.mp4_1080Url.toString());
                str = post.artist + " - " + post.name + ".mp4";
                uriParse = parse;
                break;
            case R.id.down320:
                parse = Uri.parse(post.mp3_320Url.toString());
                str = post.artist + " - " + post.name + ".mp3";
                uriParse = parse;
                break;
            case R.id.down480:
                parse = Uri.parse(post.mp4_480Url.toString());
                str = post.artist + " - " + post.name + ".mp4";
                uriParse = parse;
                break;
            case R.id.down720:
                parse = Uri.parse(post.mp4_720Url.toString());
                str = post.artist + " - " + post.name + ".mp4";
                uriParse = parse;
                break;
            case R.id.downogg:
                parse = Uri.parse(post.oggUrl.toString());
                str = post.artist + " - " + post.name + ".ogg";
                uriParse = parse;
                break;
            case R.id.zipalbumz:
                parse = Uri.parse(post.albumZip.toString());
                str = post.artist + " - " + post.name + ".zip";
                uriParse = parse;
                break;
            default:
                // Extra items added per album song, ids start at 7
                parse = Uri.parse(urls[menuItem.getItemId() - 7]);
                // Id 8 reads urls[1] and names[1]; an id past the arrays' end throws
                // ArrayIndexOutOfBoundsException.
                str = names[menuItem.getItemId() - 7];
                uriParse = parse;
                break;
        }
        str = toFileName(str);
        // The number is joined to the address as text, so the log line reads 333 followed directly
        // by the URL.
        Log.i("errorline", 333 + uriParse.toString());
        config.downloadManager = (DownloadManager) config.appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uriParse);
        // The later setDestinationUri replaces the destination set just before it, so the file
        // lands in config.appFolderPath. Both Wi-Fi and mobile networks are allowed.
        request.setDescription("Tune Box Media Downloader").setTitle(post.artist + " - " + post.name).setDestinationInExternalFilesDir(config.appContext, Environment.DIRECTORY_MUSIC, str).setDestinationUri(Uri.fromFile(new File(config.appFolderPath, str))).setVisibleInDownloadsUi(true).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        config.downloadManager.enqueue(request);
        return true;
    }

    /**
     * Makes a name usable as a single file name by turning each '/' and '\' into '_', so "AC/DC -
     * T.mp3" gives "AC_DC - T.mp3". A name that is exactly "." or "..", meaning the current or
     * parent folder, becomes "_" or "__". Other names, the empty one included, come back
     * unchanged, and a null name throws NullPointerException.
     */
    static String toFileName(String name) {
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }
}
