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
    private String errorPageScript;

    SinglePageWebViewClient(singlePage page, WebView webView, CircularProgress circularProgress) {
        owner = page;
        this.webView = webView;
        progress = circularProgress;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        progress.stopProgress();
        progress.setVisibility(View.GONE);
        this.webView.loadUrl("javascript:fontsize(" + config.fontSize + ")");
        if (str.equals("file:///android_asset/error404/index.htm"))
            this.webView.loadUrl(errorPageScript);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        this.webView.loadUrl("file:///android_asset/error404/index.htm");
        progress.stopProgress();
        progress.setVisibility(View.GONE);
        String str3 = "daystudy";
        if (config.studyMode != 0) {
            str3 = "nightstudy";
        }
        // Run by onPageFinished once the error page, which defines these functions, has loaded.
        errorPageScript = "javascript:fontsize(" + config.fontSize + ");" + str3 + "();";
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (str.contains("pagehost.example")) {
            webView.loadUrl(str);
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        try {
            config.currentActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app opens this link; it is ignored.
        }
        return true;
    }
}
