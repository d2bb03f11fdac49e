/*
 * Handles the events of one post's WebView. When a load finishes, it hides the spinner, shows or
 * hides the comments list, and applies the saved font size through the page's fontsize script. A
 * load error swaps in a bundled error page and prepares a script that onPageFinished runs once
 * that page is up. Every link tap goes to another app through a VIEW intent and is not loaded in
 * the WebView.
 */
package com.meltelix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient
    {
        private final WebView webView;
        private String errorPageScript;
        private final CircularProgress progressView;
        private final postcommentslist commentsList;
        private final int position;
        final ContentPagerAdapter pagerAdapter;

        PageWebViewClient(ContentPagerAdapter PA, WebView webView, CircularProgress progressView, postcommentslist commentsList, int position) {
            this.pagerAdapter=PA;
            this.webView = webView;
            this.progressView = progressView;
            this.commentsList = commentsList;
            this.position = position;
        }

        public void onPageFinished(WebView webView, String url) {
            this.progressView.stopProgress();
            this.progressView.setVisibility(View.GONE);
            // Comments show only for "beshow", and the list gets the post id for this client's
            // page position.
            if (config.commentsInContent.equals("beshow")) {
                this.commentsList.setVisibility(View.VISIBLE);
                this.commentsList.setPostID((String) pagerAdapter.postIds.get(this.position));
            } else {
                this.commentsList.setVisibility(View.GONE);
            }
            this.webView.loadUrl("javascript:fontsize(" + config.fontSize + ")");
            // onReceivedError sets errorPageScript before it loads this page, so the script is
            // present by the time this URL finishes.
            if (url.equals("file:///android_asset/error404/index.htm"))
                this.webView.loadUrl(errorPageScript);
        }

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            this.webView.loadUrl("file:///android_asset/error404/index.htm");
            this.progressView.stopProgress();
            this.progressView.setVisibility(View.GONE);
            String mode = "daystudy";
            // studyMode 0 selects the page's day style function; any other value selects the night
            // one.
            if (config.studyMode == 0) {
                mode = "daystudy";
            } else {
                mode = "nightstudy";
            }
            // Run by onPageFinished once the error page, which defines these functions, has loaded.
            errorPageScript = "javascript:fontsize(" + config.fontSize + ");" + mode + "();";
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                config.currentActivity.startActivity(i);
                config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } catch (ActivityNotFoundException e) {
                // No installed app opens this link; it is ignored.
            }
            // Returning true keeps the WebView from loading the URL itself, even when no app could
            // open it.
            return true;
        }
    }
