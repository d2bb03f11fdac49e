/*
 * Applies a finished LogoutTask on the main thread and restores the form. When the reply is
 * "logout" or "nouser", it clears every session field in config and blanks the stored username,
 * password and remember flag. It then resets the avatar and name and closes the dialog. Any other
 * reply, or a null one, only shows a connection error toast and leaves the dialog open.
 */
package com.meltelix;

import android.content.SharedPreferences;
import android.view.View;

class LogoutResultRunnable implements Runnable {
    final LogoutTask task;

    LogoutResultRunnable(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.progress.stopProgress();
        task.formLayout.setVisibility(View.VISIBLE);
        task.loadingLayout.setVisibility(View.GONE);

        if (task.response != null) {

            // Both replies take the same path, so local session state is cleared even when the
            // reply is "nouser".
            if (task.response.equals("logout") || task.response.equals("nouser")) {

                config.sessionReady = false;
                config.userName = "";
                config.userEmail = "";
                config.userFirstName = "";
                config.userLastName = "";
                config.userDisplayName = "";
                config.userPictureUrl = "";
                config.userLevel = 0;
                config.userId = 0;

                config.infoUserName = "";
                config.infoPassword = "";
                config.infoRemember = false;

                // Preferences get the same blank values as the config fields, each through its own
                // committed editor.
                SharedPreferences.Editor j = config.preferences.edit();
                j.putString("InfoUserName", config.infoUserName);
                j.commit();

                SharedPreferences.Editor p = config.preferences.edit();
                p.putString("InfoPassWord", config.infoPassword);
                p.commit();


                SharedPreferences.Editor r = config.preferences.edit();
                r.putBoolean("InfoRemember", config.infoRemember);
                r.commit();

                // The placeholder avatar follows config.iconBw: the user drawable when it is
                // "white", userblack for any other value.
                if(config.iconBw.equals("white")){
                    task.avatarView.setImageResource(R.drawable.user);
                }else {
                    task.avatarView.setImageResource(R.drawable.userblack);
                }
                task.nameView.setText(config.appContext.getResources().getString(R.string.Login));
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.logousuccessful), false);
                // The dialog is dismissed only on this branch; error replies keep it open.
                task.dialog.dismiss();
            } else {
                ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
            }
        } else {
            ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.errorinconnecting), false);
        }
    }
}
