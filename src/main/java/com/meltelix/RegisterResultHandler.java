/*
 * Applies a sign-up reply on config.mainHandler. Each known error code clears the field it
 * concerns, turns that field's hint red and shows a matching toast, then the form comes back.
 * "registersuccessful" shows the success layout, and a null reply shows the connection toast.
 */
package com.meltelix;

import android.view.View;

class RegisterResultHandler implements Runnable {

    final RegisterTask task;

    RegisterResultHandler(final RegisterTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.result != null) {
            Boolean needToLogin = false;
            // Username codes touch usernameInput and email codes touch emailInput. Each code is
            // matched whole with equals, so at most one of these five branches runs for a reply.
            if (task.result.equals("empty_username")) {
                task.usernameInput.setText("");
                task.usernameInput.setHintTextColor(config.redColor);
                needToLogin = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.empty_username), false);
            }
            if (task.result.equals("username_exists")) {
                task.usernameInput.setText("");
                task.usernameInput.setHintTextColor(config.redColor);
                needToLogin = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.username_exists), false);
            }
            if (task.result.equals("empty_email")) {
                task.emailInput.setText("");
                task.emailInput.setHintTextColor(config.redColor);
                needToLogin = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.empty_email), false);
            }
            if (task.result.equals("email_exists")) {
                task.emailInput.setText("");
                task.emailInput.setHintTextColor(config.redColor);
                needToLogin = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.email_exists), false);
            }
            if (task.result.equals("invalid_email")) {
                task.emailInput.setText("");
                task.emailInput.setHintTextColor(config.redColor);
                needToLogin = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.invalid_email), false);
            }
            // needToLogin marks a reply the user must correct. The form is shown again with its
            // other fields left as typed.
            if (needToLogin) {
                task.formLayout.setVisibility(View.VISIBLE);
                task.loadingLayout.setVisibility(View.GONE);
                task.progressView.stopProgress();
            } else {
                // Success is recognised only by this exact code. The success layout then replaces
                // the loading layout and the form stays hidden.
                if (task.result.equals("registersuccessful")) {
                    task.successLayout.setVisibility(View.VISIBLE);
                    task.loadingLayout.setVisibility(View.GONE);
                    task.progressView.stopProgress();
                }
            }
        } else {
            // A null reply is what RegisterTask leaves when no network is connected.
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
