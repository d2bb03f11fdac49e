/*
 * Runs a logout request off the main thread and passes the reply to LogoutResultRunnable through
 * the response field. The setters must be called before start, since both posted runnables read
 * the views and the progress from this object.
 */
package com.meltelix;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LogoutTask extends Thread {

    Dialog dialog;
    String response;
    ImageView avatarView;
    TextView nameView;
    LinearLayout formLayout, loadingLayout;
    CircularProgress progress;

    public LogoutTask() {
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    public void setFormLayout(LinearLayout formLayout) {
        this.formLayout = formLayout;
    }

    public void setNameView(TextView nameView) {
        this.nameView = nameView;
    }

    public void setProgress(CircularProgress progress) {
        this.progress = progress;
    }

    public void setLoadingLayout(LinearLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void run() {
        super.run();

        if (config.isNetworkConnected()) {
            config.mainHandler.post(new ShowLogoutLoadingRunnable(this));

            // No params are sent; when offline the request is skipped and response stays null,
            // which the result runnable reports as a connection error.
            response = PlainHttpClient.executeRequest("http://tunebox.example/wp-content/plugins/presstech/app/logout.php", null);
        } else {
            response = null;
        }

        config.mainHandler.post(new LogoutResultRunnable(this));

    }
}
