/*
 * Applies the seek bar's value to the page's WebView while it moves. On touch start and stop it
 * applies the last computed size again. fontSize starts at 0 and holds the result of the latest
 * change.
 */
package com.meltelix;

import android.webkit.WebView;
import android.widget.SeekBar;

class SinglePageFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final singlePage owner;
    private final WebView webView;
    int fontSize = 0;

    SinglePageFontSizeSeekListener(singlePage page, WebView webView) {
        owner = page;
        this.webView = webView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer halving: progress 7 gives size 3, and progress 8 gives 4.
        fontSize = progress / 2;
        config.setWebViewFontSize(webView, fontSize);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        config.setWebViewFontSize(webView, fontSize);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        config.setWebViewFontSize(webView, fontSize);
    }
}
