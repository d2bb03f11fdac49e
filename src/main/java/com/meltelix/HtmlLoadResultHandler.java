/*
 * Finishes a HtmlLoadTask on config.mainHandler. A downloaded page is saved with prefix and body
 * joined, so "A" and "B" become "A<br/>B", and the image view returns. Otherwise an offline toast
 * shows. The dialog closes in both cases.
 */
package com.meltelix;

import android.view.View;

class HtmlLoadResultHandler implements Runnable {
    final HtmlLoadTask task;

    HtmlLoadResultHandler(final HtmlLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.result != null) {
            config.saveHtmlFile(task.title, task.prefix + "<br/>" + task.result, config.archiveFolderPath, task.flag);
            task.imageView.setVisibility(View.VISIBLE);
            task.progressBar.setVisibility(View.GONE);
        } else {
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.offlineerror), false);
        }
        task.dialog.dismiss();
    }
}
