/*
 * Resizes the post WebView's text live as the font size seek bar moves, turning the bar's progress
 * into a font size by halving it.
 */
package com.meltelix;

import android.webkit.WebView;
import android.widget.SeekBar;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        private final WebView webView;
        final ContentPagerAdapter pagerAdapter;
        int fontSize;

        FontSizeSeekListener(ContentPagerAdapter PA, WebView webView)
        {
            this.pagerAdapter=PA;
            this.fontSize = 0;
            this.webView = webView;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Integer division means progress 14 and progress 15 both give size 7.
            this.fontSize = progress / 2;
            config.setWebViewFontSize(this.webView, this.fontSize);
        }

        /**
         * The start and stop callbacks reapply the last computed size, which stays 0 until the
         * first progress change.
         */
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            config.setWebViewFontSize(this.webView, this.fontSize);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            config.setWebViewFontSize(this.webView, this.fontSize);
        }
    }
