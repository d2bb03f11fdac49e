/*
 * Shows a download popup for a comment item: the shared clipboard_popup menu is inflated, and
 * entries whose URL is empty are hidden. The chosen entry is handled by a DownloadMenuItemListener
 * built with the same six URLs this opener holds.
 */
package com.meltelix;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

class DownloadMenuOpener implements View.OnClickListener {
    final CommentItem item;
    private final String oggUrl;
    private final String url128;
    private final String url320;
    private final String url480;
    private final String url720;
    private final String url1080;

    DownloadMenuOpener(CommentItem item, String oggUrl, String url128, String url320, String url480, String url720, String url1080) {
        this.item = item;
        this.oggUrl = oggUrl;
        this.url128 = url128;
        this.url320 = url320;
        this.url480 = url480;
        this.url720 = url720;
        this.url1080 = url1080;
    }

    @Override
    public void onClick(View view) {
        final PopupMenu popup = new PopupMenu(config.appContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.clipboard_popup, popup.getMenu());

        // Only positions 0 to 5 are checked, one per stored URL; any later entry in the inflated
        // menu keeps its default visibility.
        if (oggUrl.isEmpty()) {
            popup.getMenu().getItem(0).setVisible(false);
        }
        if (url128.isEmpty()) {
            popup.getMenu().getItem(1).setVisible(false);
        }
        if (url320.isEmpty()) {
            popup.getMenu().getItem(2).setVisible(false);
        }
        if (url480.isEmpty()) {
            popup.getMenu().getItem(3).setVisible(false);
        }
        if (url720.isEmpty()) {
            popup.getMenu().getItem(4).setVisible(false);
        }
        if (url1080.isEmpty()) {
            popup.getMenu().getItem(5).setVisible(false);
        }

        popup.show();

        // The listener is attached in the same click handler as show, on the main thread, so it is
        // in place before any tap on the popup can be handled.
        popup.setOnMenuItemClickListener(new DownloadMenuItemListener(this, oggUrl, url128, url320, url480, url720, url1080));
    }

}
