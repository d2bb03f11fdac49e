/*
 * Puts the settings back to fixed defaults when the reset dialog's confirm view is clicked. Each
 * value is set in config, pushed to any live view, and committed under the same key its own
 * listener uses. The click ends by reopening the settings screen and closing the dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class ResetSettingsClickListener implements View.OnClickListener {

    private final Dialog dialog;

    final Settings settings;

    ResetSettingsClickListener(final Settings settings, final Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        config.showPostsCats = "";
        // Each group opens and commits its own editor, and commit() writes synchronously, so one
        // reset makes thirteen writes on the click thread.
        SharedPreferences.Editor editor = config.preferences.edit();
        editor.putString("showPostsCats", "" + config.showPostsCats);
        editor.commit();

        config.notificationCats = "";
        editor = config.preferences.edit();
        editor.putString("notificationCats", "" + config.notificationCats);
        editor.commit();

        config.listEffectIndex = 1;
        // List views that do not exist yet are skipped; for them only config and the stored value
        // change.
        if (config.secondListView != null) config.secondListView.setTransitionEffect(config.listEffectIndex);
        if (config.mainListView != null) config.mainListView.setTransitionEffect(config.listEffectIndex);
        if (config.thirdListView != null) config.thirdListView.setTransitionEffect(config.listEffectIndex);
        editor = config.preferences.edit();
        editor.putInt("LIST_EFFECT", 1);
        editor.commit();


        config.newsCheckTimerIndex = 1;
        editor = config.preferences.edit();
        editor.putInt("NewsCheckTimer", 1);
        editor.commit();

        // newsCheckInterval is only set in memory. The stored value is the index 1 under
        // "NewsCheckTimer".
        config.newsCheckInterval = 900000;

        config.menuEffectIndex = 8;
        // The menu interpolator is replaced directly here instead of being derived from
        // menuEffectIndex.
        main.slideMenu.setInterpolator(new OvershootInterpolator());
        editor = config.preferences.edit();
        editor.putInt("MENU_EFFECT", 8);
        editor.commit();


        config.slideshow = false;
        editor = config.preferences.edit();
        editor.putBoolean("STATUS_SLIDESHOW", false);
        editor.commit();
        // The slider's presence is tested through sliderPager, but the view hidden is sliderZone.
        if (HomeViews.sliderPager != null) {
            HomeViews.sliderZone.setVisibility(View.GONE);
        }

        config.fastScroll = false;
        if (config.secondListView != null) config.secondListView.setFastScrollEnabled(config.fastScroll);
        if (config.secondListView != null) config.secondListView.setFastScrollAlwaysVisible(config.fastScroll);
        if (config.mainListView != null) config.mainListView.setFastScrollEnabled(config.fastScroll);
        if (config.mainListView != null) config.mainListView.setFastScrollAlwaysVisible(config.fastScroll);
        if (config.thirdListView != null) config.thirdListView.setFastScrollEnabled(config.fastScroll);
        if (config.thirdListView != null) config.thirdListView.setFastScrollAlwaysVisible(config.fastScroll);
        editor = config.preferences.edit();
        editor.putBoolean("STATUS_FASTSCROLL", false);
        editor.commit();

        config.notification = true;
        editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATION", true);
        editor.commit();
        // As in NotificationCheckListener, the lastnews service starts only if it is not already
        // running.
        Intent backgroundComp = new Intent(config.appContext, lastnews.class);
        if (!config.isServiceRunning(lastnews.class)) {
            config.appContext.startService(backgroundComp);
        }

        config.notificationSound = true;
        editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATIONSOUND", true);
        editor.commit();

        config.notificationVibrator = true;
        editor = config.preferences.edit();
        editor.putBoolean("STATUS_NOTIFICATIONVIBRATOR", true);
        editor.commit();

        config.nightStudy = false;
        editor = config.preferences.edit();
        editor.putBoolean("SETTINGS_NIGHTSTUDY", false);
        editor.commit();
        // studyMode goes back to 0 together with nightStudy, keeping the two in step as
        // NightStudyCheckListener does.
        config.studyMode = 0;

        config.statusCache = true;
        editor = config.preferences.edit();
        editor.putBoolean("Status_Cache", true);
        editor.commit();


        config.slideEffectIndex = 11;
        // The stored index 11 goes through config.getSlideEffect to become the pager's effect.
        if (HomeViews.sliderPager != null)
            HomeViews.sliderPager.setTransitionEffect(config.getSlideEffect(11));
        editor = config.preferences.edit();
        editor.putInt("SLIDE_EFFECT", 11);
        editor.commit();

        Settings.reopenSettings();
        dialog.dismiss();
    }
}
