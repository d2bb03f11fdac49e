/*
 * Downloads one page on a background thread so it can be saved. All setters must run before
 * start(), since run() and both handlers read the fields; flag defaults to false. Offline, no
 * request is made and no pre-run is posted, so only HtmlLoadResultHandler runs, with a null
 * result.
 */
package com.meltelix;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class HtmlLoadTask extends Thread {

    String result, title, prefix;
    private String url;
    ProgressBar progressBar;
    ImageView imageView;
    Dialog dialog;
    Boolean flag = false;

    public HtmlLoadTask() {

    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void run() {
        super.run();
        if (config.isNetworkConnected()) {
            config.mainHandler.post(new HtmlLoadPreRun(this));
            // The page is fetched with null params, and the body lands in result for the handler.
            result = HttpHelper.httpRequest(url, null);
        } else {
            result = null;
        }
        config.mainHandler.post(new HtmlLoadResultHandler(this));
    }
}
