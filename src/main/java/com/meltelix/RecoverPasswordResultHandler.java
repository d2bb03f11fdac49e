package com.meltelix;

import android.view.View;

class RecoverPasswordResultHandler implements Runnable {

    final RecoverPasswordTask task;

    RecoverPasswordResultHandler(final RecoverPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null result means no network or a failed request. The form and loading views are left
        // as they are.
        if (task.result != null) {
            Boolean needToLoginAgain = false;
            if (task.result.equals("ERROR")) {
                task.emailInput.setText("");
                task.emailInput.setHintTextColor(config.redColor);
                needToLoginAgain = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.ErrorInRecovery), false);
            }
            if (task.result.equals("INPUTEMPTY")) {
                task.emailInput.setText("");
                task.emailInput.setHintTextColor(config.redColor);
                needToLoginAgain = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.Enteryouremailorusername), false);
            }
            // Only "ERROR" and "INPUTEMPTY" bring the form back. Any other reply except "SUCCESS"
            // leaves the loading view showing with the spinner still running.
            if (needToLoginAgain) {
                task.formLayout.setVisibility(View.VISIBLE);
                task.loadingLayout.setVisibility(View.GONE);
                task.progressView.stopProgress();
            } else {
                if (task.result.equals("SUCCESS")) {
                    task.successLayout.setVisibility(View.VISIBLE);
                    task.loadingLayout.setVisibility(View.GONE);
                    task.progressView.stopProgress();
                }
            }
        } else {
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
