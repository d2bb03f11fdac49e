/*
 * Applies a finished LoginTask on the main thread: it restores the form, then handles one of three
 * outcomes. A known error code shows an error, a JSON reply fills the config session fields, and a
 * null reply shows a connection error. After a successful login it also saves the username, the
 * password and the remember flag in preferences. The password is saved only when remember is set,
 * and all three values are read from the request params by position.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResultRunnable implements Runnable {
    final LoginTask task;

    LoginResultRunnable(LoginTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The spinner is stopped and the form shown again before the reply is read, so every path,
        // errors included, leaves the form visible.
        task.progress.stopProgress();
        task.formLayout.setVisibility(View.VISIBLE);
        task.loadingLayout.setVisibility(View.GONE);

        if (task.response != null) {

            // The four error codes are plain strings, not JSON; a match sets hasError, which skips
            // the JSON parsing below.
            Boolean hasError = false;

            // For each error code the matching input is cleared, its hint turned red, and a toast
            // names the problem.
            if (task.response.equals("empty_username")) {
                task.usernameInput.setText("");
                task.usernameInput.setHintTextColor(config.redColor);
                hasError = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.empty_username), false);
            }

            if (task.response.equals("invalid_username")) {
                task.usernameInput.setText("");
                task.usernameInput.setHintTextColor(config.redColor);
                hasError = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.invalid_username), false);
            }

            if (task.response.equals("empty_password")) {
                task.passwordInput.setText("");
                task.passwordInput.setHintTextColor(config.redColor);
                hasError = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.empty_password), false);
            }

            if (task.response.equals("incorrect_password")) {
                task.passwordInput.setText("");
                task.passwordInput.setHintTextColor(config.redColor);
                hasError = true;
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.incorrect_password), false);
            }
            if (!hasError) {
                try {

                    JSONObject json = new JSONObject(task.response);
                    // This check compares the string form of loginstatus, while sessionReady below
                    // reads the same key as a boolean.
                    if (json.getString("loginstatus").equals("true")) {

                        task.dialog.dismiss();

                        // Each getString or getInt throws JSONException if its key is missing;
                        // that lands in the catch below, which returns before any credential is
                        // saved.
                        config.sessionReady = json.getBoolean("loginstatus");
                        config.userName = json.getString("username");
                        config.userEmail = json.getString("email");
                        config.userFirstName = json.getString("firstname");
                        config.userLastName = json.getString("lastname");
                        config.userDisplayName = json.getString("displayname");
                        config.userPictureUrl = json.getString("userthumbnail");
                        config.userLevel = json.getInt("level");
                        config.userId = json.getInt("ID");

                        config.loadImage(json.getString("userthumbnail"), task.avatarView, null, config.avatarOptions);

                        ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.loginsuccessful), false);

                        task.displayNameView.setText(config.userDisplayName);
                    } else {
                        // Not logged in: the credentials are not stored.
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
                    return;
                }

                // Params are read by position: index 0 is the username, 1 the password, and 2 the
                // remember flag, where "1" means remember.
                config.infoUserName = ((NameValuePair) task.params.get(0)).getValue();
                // Each value is written through its own editor and committed; commit writes
                // synchronously, so each value is stored before the next step runs.
                SharedPreferences.Editor j = config.preferences.edit();
                j.putString("InfoUserName", ((NameValuePair) task.params.get(0)).getValue());
                j.commit();

                config.infoPassword = ((NameValuePair) task.params.get(1)).getValue();
                SharedPreferences.Editor p = config.preferences.edit();
                // The password is kept for the next start only when "remember me" is checked.
                p.putString("InfoPassWord", ((NameValuePair) task.params.get(2)).getValue().equals("1") ? config.infoPassword : "");
                p.commit();

                // For example, a flag of "1" saves the password and sets infoRemember true; any
                // other value saves "" and sets it false.
                if (((NameValuePair) task.params.get(2)).getValue().equals("1")) {
                    config.infoRemember = true;
                } else {
                    config.infoRemember = false;
                }
                SharedPreferences.Editor r = config.preferences.edit();
                r.putBoolean("InfoRemember", config.infoRemember);
                r.commit();

            }
        } else {
            // A null response, which LoginTask sets when offline, only gets the generic connection
            // toast.
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
