/*
 * Sends a password recovery request on a background thread. The email field, the form, loading and
 * success layouts, the spinner and the params must all be set before start(), because the pre-run
 * and result handlers touch them on config.mainHandler. Offline, no request is made and only the
 * result handler runs, with a null result, which brings the form back.
 */
package com.meltelix;

import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecoverPasswordTask extends Thread {

    String result;
    private ArrayList params;
    EditText emailInput;
    LinearLayout formLayout, loadingLayout, successLayout;
    CircularProgress progressView;

    public RecoverPasswordTask() {

    }

    public void setEmailInput(EditText emailInput) {
        this.emailInput = emailInput;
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
            config.mainHandler.post(new RecoverPasswordPreRun(this));
            result = HttpHelper.httpRequest("https://appbackend.example/wp-content/plugins/presstech/app/recoverpassword.php", params);
        } else {
            result = null;
        }
        config.mainHandler.post(new RecoverPasswordResultHandler(this));
    }
}
