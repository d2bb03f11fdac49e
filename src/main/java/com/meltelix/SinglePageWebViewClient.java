/*
 * Drives a single page's WebView. It hides the spinner when loading ends, applies the font size,
 * and swaps in a bundled error page on load failure. It keeps in-site links inside the view and
 * hands every other link to an external app.
 */
package com.meltelix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SinglePageWebViewClient extends WebViewClient {
    final singlePage owner;
    private final CircularProgress progress;
    private final WebView webView;
    /**
     * Null until onReceivedError sets it. Only the error page's finish ever runs it.
     */
    private String errorPageScript;

    SinglePageWebViewClient(singlePage page, WebView webView, CircularProgress circularProgress) {
        owner = page;
        this.webView = webView;
        progress = circularProgress;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        progress.stopProgress();
        progress.setVisibility(View.GONE);
        // Runs on every finished load, so each page gets the stored font size through its fontsize
        // function.
        this.webView.loadUrl("javascript:fontsize(" + config.fontSize + ")");
        if (url.equals("file:///android_asset/error404/index.htm"))
            this.webView.loadUrl(errorPageScript);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Error flow: the local page loads, then onPageFinished sees its URL and runs the script
        // saved below.
        this.webView.loadUrl("file:///android_asset/error404/index.htm");
        progress.stopProgress();
        progress.setVisibility(View.GONE);
        // Study mode zero selects daystudy; any other value selects nightstudy.
        String studyFunction = "daystudy";
        if (config.studyMode != 0) {
            studyFunction = "nightstudy";
        }
        // Run by onPageFinished once the error page, which defines these functions, has loaded.
        errorPageScript = "javascript:fontsize(" + config.fontSize + ");" + studyFunction + "();";
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Links whose URL contains the site host stay in this WebView.
        if (url.contains("pagehost.example")) {
            webView.loadUrl(url);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            config.currentActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app opens this link; it is ignored.
        }
        // Both branches return true, so the WebView never navigates by itself; any navigation is
        // started explicitly.
        return true;
    }
}
