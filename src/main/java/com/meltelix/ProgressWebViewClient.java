/*
 * Holds a pager adapter and a progress view but overrides no WebViewClient callbacks, so it
 * behaves as a plain WebViewClient.
 */
package com.meltelix;

import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
        final ContentPagerAdapter pagerAdapter;
        private final CircularProgress progressView;

        ProgressWebViewClient(ContentPagerAdapter PA, CircularProgress progressView) {
            this.pagerAdapter=PA;
            this.progressView = progressView;
        }

    }
