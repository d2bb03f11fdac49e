package com.meltelix;

import android.webkit.WebView;
import android.widget.SeekBar;

class SinglePageFontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final singlePage owner;
    private final WebView webView;
    int progress = 0;

    SinglePageFontSizeSeekListener(singlePage page, WebView webView) {
        owner = page;
        this.webView = webView;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        progress = i / 2;
        config.setWebViewFontSize(webView, progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        config.setWebViewFontSize(webView, progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        config.setWebViewFontSize(webView, progress);
    }
}
