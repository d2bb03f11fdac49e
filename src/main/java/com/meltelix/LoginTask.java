/*
 * Runs a login request off the main thread. The caller sets the dialog, views, progress and params
 * through the setters before start. run then posts a loading-state runnable, sends the params to
 * the login endpoint, keeps the raw reply in response, and posts LoginResultRunnable. When there
 * is no network, response is null and the loading state is not shown.
 */
package com.meltelix;

import android.app.Dialog;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LoginTask extends Thread {

    /**
     * Fields are package-private so the posted runnables can read them; response is written on
     * this thread and read on the main thread after the post.
     */
    Dialog dialog;
    LinearLayout formLayout, loadingLayout;
    EditText usernameInput, passwordInput;
    TextView displayNameView;
    ImageView avatarView;
    private ImageView logoView;
    CircularProgress progress;
    String response;
    ArrayList params;

    public LoginTask() {
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setUsernameInput(EditText usernameInput) {
        this.usernameInput = usernameInput;
    }

    public void setAvatarView(ImageView avatarView) {
        this.avatarView = avatarView;
    }

    public void setFormLayout(LinearLayout formLayout) {
        this.formLayout = formLayout;
    }

    public void setDisplayNameView(TextView displayNameView) {
        this.displayNameView = displayNameView;
    }

    public void setProgress(CircularProgress progress) {
        this.progress = progress;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }

    public void setPasswordInput(EditText passwordInput) {
        this.passwordInput = passwordInput;
    }

    public void setLogoView(ImageView logoView) {
        this.logoView = logoView;
    }

    public void setLoadingLayout(LinearLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    @Override
    public void run() {
        super.run();

        if (config.isNetworkConnected()) {
            config.mainHandler.post(new ShowLoginLoadingRunnable(this));

            response = CookieHttpClient.executeRequest("https://tunebox.example/wp-content/plugins/presstech/app/login.php", params);
            Log.i("Content", "" + response);
        } else {
            response = null;
        }

        // The result runnable is posted in both branches, so the form is restored whether or not a
        // request was made.
        config.mainHandler.post(new LoginResultRunnable(this));
    }
}
