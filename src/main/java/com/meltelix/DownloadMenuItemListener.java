/*
 * Turns a tap on a download menu entry into an ACTION_VIEW intent for the matching URL and starts
 * it from the current activity with a fade. The six URLs are fixed when DownloadMenuOpener builds
 * this listener. That opener also hides the entries whose URL is empty, so a visible entry has a
 * non-empty URL to open.
 */
package com.meltelix;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final DownloadMenuOpener opener;
    private final String oggUrl;
    private final String url128;
    private final String url320;
    private final String url480;
    private final String url720;
    private final String url1080;

    DownloadMenuItemListener(DownloadMenuOpener opener, String oggUrl, String url128, String url320, String url480, String url720, String url1080) {
        this.opener = opener;
        this.oggUrl = oggUrl;
        this.url128 = url128;
        this.url320 = url320;
        this.url480 = url480;
        this.url720 = url720;
        this.url1080 = url1080;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Intent mediaIntent = null;
        // Cases match the menu resource ids, not positions; for example, tapping the down320 entry
        // builds a view intent for url320. Each case breaks, so exactly one URL is chosen per tap.
        switch (menuItem.getItemId()) {
            case R.id.downogg:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(oggUrl));
                break;

            case R.id.down128:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url128));
                break;

            case R.id.down320:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url320));
                break;

            case R.id.down480:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url480));
                break;

            case R.id.down720:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url720));
                break;

            case R.id.down1080:
                mediaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1080));
                break;
        }

        // The intent is started from config.currentActivity, so the download view opens over the
        // activity current at tap time.
        config.currentActivity.startActivity(mediaIntent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // Returning true marks the menu click as consumed.
        return true;
    }
}
