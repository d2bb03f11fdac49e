/*
 * Sends a sign-up request on a background thread. The two inputs, three layouts, spinner and
 * params must be set before start(), since RegisterPreRun and RegisterResultHandler read them on
 * config.mainHandler. The pre-run is posted before the request and the result handler after it, so
 * the loading state is shown before the reply is applied. Offline, only the result handler runs,
 * with result null.
 */
package com.meltelix;

import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RegisterTask extends Thread {

    String result;
    private ArrayList params;
    EditText usernameInput, emailInput;
    LinearLayout formLayout, loadingLayout, successLayout;
    CircularProgress progressView;

    public RegisterTask() {

    }

    public void setUsernameInput(EditText usernameInput) {
        this.usernameInput = usernameInput;
    }

    public void setFormLayout(LinearLayout formLayout) {
        this.formLayout = formLayout;
    }

    public void setProgressView(CircularProgress progressView) {
        this.progressView = progressView;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }

    public void setEmailInput(EditText emailInput) {
        this.emailInput = emailInput;
    }

    public void setLoadingLayout(LinearLayout loadingLayout) {
        this.loadingLayout = loadingLayout;
    }

    public void setSuccessLayout(LinearLayout successLayout) {
        this.successLayout = successLayout;
    }

    @Override
    public void run() {
        super.run();
        if (config.isNetworkConnected()) {
            config.mainHandler.post(new RegisterPreRun(this));
            result = HttpHelper.httpRequest("https://appbackend.example/wp-content/plugins/presstech/app/register.php", params);
        } else {
            result = null;
        }
        config.mainHandler.post(new RegisterResultHandler(this));
    }
}
