/*
 * Maps the recovery reply to one of two end states on config.mainHandler. "SUCCESS" shows the
 * success layout; anything else restores the form with a toast. In both cases the loading layout
 * hides and the spinner stops.
 */
package com.meltelix;

import android.view.View;

class RecoverPasswordResultHandler implements Runnable {

    final RecoverPasswordTask task;

    RecoverPasswordResultHandler(final RecoverPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A null result means no network or a failed request: the form comes back with a message.
        if (task.result != null) {
            Boolean needToLoginAgain = false;
            // An error or empty-input reply also clears the email field and turns its hint red so
            // the user types it again.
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
            // "ERROR", "INPUTEMPTY" and any other reply except "SUCCESS" bring the form back.
            if (!needToLoginAgain && !task.result.equals("SUCCESS")) {
                needToLoginAgain = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
            }
            // Example: a reply "BUSY" is neither marker nor "SUCCESS", so the check above sets the
            // flag and shows the connection toast, and the form comes back here.
            if (needToLoginAgain) {
                task.formLayout.setVisibility(View.VISIBLE);
                task.loadingLayout.setVisibility(View.GONE);
                task.progressView.stopProgress();
            } else {
                // Reaching this branch means the reply was "SUCCESS", so this check always holds.
                if (task.result.equals("SUCCESS")) {
                    task.successLayout.setVisibility(View.VISIBLE);
                    task.loadingLayout.setVisibility(View.GONE);
                    task.progressView.stopProgress();
                }
            }
        } else {
            // This is the same restore as the failure branch above, with the connection toast.
            task.formLayout.setVisibility(View.VISIBLE);
            task.loadingLayout.setVisibility(View.GONE);
            task.progressView.stopProgress();
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
