package com.meltelix;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

/*
کلاس تنظیمات برنامه
*/
public class Settings extends allactivity
{
    /**
     * Arrays are static so the spinner adapters and selection listeners can read them by index;
     * each is reloaded from resources on every onCreate.
     */
    static String[] slideEffectNames; //لیست نام افکت های برنامه
    static String[] listEffectNames; //لیست نام افکت لیستها
    static String[] checkTimerNames; //نام زمان های آپدیت خودکار خبرخوان
    static String[] interpolatorNames; //لیست نام افکت های تغییر منو

    //نمایش کادر محاوره ای ریست کردن کلیه تنظیمات
    final void showResetAllDialog(Boolean theme) {
        // The dialog is built fresh on each call, so listeners hold this instance and close only
        // it.
        final Dialog dialog = new Dialog(Settings.this);
        // The no-title feature must be requested before setContentView, or the framework throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.resetallsettings);
        final Button btnYes = (Button) dialog.findViewById(R.id.btnresetallsettingsyes);
        btnYes.setTypeface(config.iranSansFont);
        // The literal "noshow" selects a flat theme colour; any other value uses the gradient from
        // the start and end colours.
        if (config.themeColorGradient.equals("noshow")) {
            btnYes.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(btnYes, config.gradientStartColor, config.gradientEndColor);
        }
        btnYes.setTextColor(config.textColor);
        // Yes and No get separate listeners that receive the dialog so they can dismiss it.
        btnYes.setOnClickListener(new ResetSettingsClickListener(this, dialog));

        final Button btnNo = (Button) dialog.findViewById(R.id.btnresetallsettingsno);
        btnNo.setTypeface(config.iranSansFont);
        if (config.themeColorGradient.equals("noshow")) {
            btnNo.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(btnNo, config.gradientStartColor, config.gradientEndColor);
        }
        btnNo.setTextColor(config.textColor);
        btnNo.setOnClickListener(new DismissClickListener(this, dialog));

        LinearLayout rootlayout = (LinearLayout) dialog.findViewById(R.id.resetalldettingslayout);
        // theme false gives a white dialog body, true gives black, matching the night study flag
        // passed by the caller.
        if (!theme) {
            rootlayout.setBackgroundColor(config.whiteColor);
        } else {
            rootlayout.setBackgroundColor(config.blackColor);
        }

        //در صورت وجود گرادینت ، تیتر بار جعبه محاوره ای ، گرادینت خواهد بود در غیر این صورت رنگ تم اصلی
        LinearLayout titleImage = (LinearLayout) dialog.findViewById(R.id.titlebarresetallsettings);
        if (config.themeColorGradient.equals("noshow")) {
            titleImage.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(titleImage, config.gradientStartColor, config.gradientEndColor);
        }

        final TextView txttitle = (TextView) dialog.findViewById(R.id.txtresetallsettingstitle);
        txttitle.setTextColor(config.textColor);
        txttitle.setTypeface(config.iranSansFont);

        //تعیین آیکن بستن جعبه محاوره ای
        final ImageView dismiss = (ImageView) dialog.findViewById(R.id.dismissresetallsettings);

        //اگر تم برنامه جهت آیکن ها سیاه است از آیکن سفید استفاده میشود در غیر اینصورت ، آیکن سیاه نمایش داده میشود
        if (config.iconBw.equals("white")) {
            dismiss.setImageResource(R.drawable.close);
        } else {
            dismiss.setImageResource(R.drawable.closeblack);
        }

        // The close icon shares the dismiss path through its own listener.
        dismiss.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    //باز کردن مجدد تنظیمات
    public static void reopenSettings()
    {
        // Settings is relaunched through the current activity, not this one, so
        // config.currentActivity must point at a live Settings screen when this is called.
        Intent intent = new Intent(config.appContext,Settings.class);
        config.currentActivity.startActivity(intent);
        // The fade pair must be set right after startActivity so the swap looks like a refresh
        // instead of a slide.
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing the old instance keeps a single Settings screen on the back stack after a
        // reopen.
        config.currentActivity.finish();
    }


    //بستن تنظیمات با آنیمشن
    public void closeWithTransition() {
        // finish comes first; overridePendingTransition then replaces the default exit animation
        // with a fade.
        finish();
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    @Override
    public void onBackPressed()
    {
        // Back is routed through the fade close so it matches the back icon.
        closeWithTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);

        //در صورت وجود گرادینت برای برنامه ، نوار بالای تنظیمات گرادینت خواهد بود در غیر این صورت رنگ تم اصلی خواهد بود
        LinearLayout layout = (LinearLayout) findViewById(R.id.actionBarSettings);
        // Same "noshow" rule as the dialog: plain theme colour, otherwise gradient.
        if(config.themeColorGradient.equals("noshow")) layout.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(layout,config.gradientStartColor,config.gradientEndColor);

        //تنظیم تیتر تنظیمات
        TextView title = (TextView) findViewById(R.id.Settings_title);
        title.setTextColor(config.textColor);
        title.setTypeface(config.iranSansFont);

        //تنظیم آیکن بازگشت
        ImageView btnMenu = (ImageView)findViewById(R.id.backtoMenu);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if(config.iconBw.equals("white")) btnMenu.setImageResource(R.drawable.back);
        else btnMenu.setImageResource(R.drawable.backblack);

        //رویداد کلیک روی آیکن بازگشت
        btnMenu.setOnClickListener(new SettingsActionClickListener(this));

        ImageView reset = (ImageView) findViewById(R.id.btnresetallsettings);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if (config.iconBw.equals("white")) {
            reset.setImageResource(R.drawable.reset);
        } else {
            reset.setImageResource(R.drawable.resetblack);
        }

        //نمایش قسمت ریست کردن کلیه تنظیمات
        reset.setOnClickListener(new ResetAllClickListener(this));

        LinearLayout allsettingszone = (LinearLayout) findViewById(R.id.allSettingsZone);

        //تیتر های قسمت های مختلف تنظیمات
        final TextView SlideEffectTitle = (TextView) findViewById(R.id.SlideEffectTitle);
        final TextView ListEffectTitle = (TextView) findViewById(R.id.ListEffectTitle);
        final TextView NewsCheckTimerTitle = (TextView) findViewById(R.id.NewsCheckTimerTitle);

        SlideEffectTitle.setTypeface(config.iranSansFont);
        SlideEffectTitle.setGravity(config.gravity);

        ListEffectTitle.setTypeface(config.iranSansFont);
        ListEffectTitle.setGravity(config.gravity);

        NewsCheckTimerTitle.setTypeface(config.iranSansFont);
        NewsCheckTimerTitle.setGravity(config.gravity);

        //انتخاب افکت سلایدر
        slideEffectNames = getResources().getStringArray(R.array.slideeffects);
        // Each spinner adapter gets the activity and the name array loaded just above, so the
        // array must be set before the adapter is built.
        ThemedArrayAdapter slideEffectAdapter = new ThemedArrayAdapter(this, config.appContext, R.layout.parameterspinner, slideEffectNames);

        ImageView getSlideEffect = (ImageView) Settings.this.findViewById(R.id.DownArrowSlideEffects);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if(config.iconBw.equals("white")) getSlideEffect.setImageResource(R.drawable.selectarrow);
        else getSlideEffect.setImageResource(R.drawable.selectarrowblack);

        final Spinner SpinnerSlideEffects = (Spinner) Settings.this.findViewById(R.id.SpinnerSlideEffects);

        //رنگ خط زیر آیتم های اسپینر طبق رنگ تم است
        if(config.themeColorGradient.equals("noshow")) SpinnerSlideEffects.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(SpinnerSlideEffects,config.gradientStartColor,config.gradientEndColor);

        SpinnerSlideEffects.setAdapter(slideEffectAdapter);
        // The adapter is set first; setSelection on an empty spinner would have nothing to select.
        // The stored index must stay below the number of names.
        SpinnerSlideEffects.setSelection(config.slideEffectIndex);
        // The listener is attached after setSelection; some listeners still fire once on first
        // layout, so handlers should tolerate the current value.
        SpinnerSlideEffects.setOnItemSelectedListener(new SlideEffectSelectListener(this));

        //انتخاب افکت لیست خبر ها
        listEffectNames = getResources().getStringArray(R.array.listeffects);
        ThemedDropDownAdapter listeffectadapter = new ThemedDropDownAdapter(this,	config.appContext, R.layout.parameterspinner, listEffectNames);

        ImageView getListEffect = (ImageView)Settings.this.findViewById(R.id.DownArrowListEffects);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if(config.iconBw.equals("white")) getListEffect.setImageResource(R.drawable.selectarrow);
        else getListEffect.setImageResource(R.drawable.selectarrowblack);

        final Spinner SpinnerListEffects = (Spinner) Settings.this.findViewById(R.id.SpinnerListEffects);

        //رنگ خط زیر آیتم های اسپینر طبق رنگ تم است
        if(config.themeColorGradient.equals("noshow")) SpinnerListEffects.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(SpinnerListEffects,config.gradientStartColor,config.gradientEndColor);

        SpinnerListEffects.setAdapter(listeffectadapter);
        // listEffectIndex must be a valid position in the listeffects array.
        SpinnerListEffects.setSelection(config.listEffectIndex);
        SpinnerListEffects.setOnItemSelectedListener(new ListEffectSelectListener(this));

        //انتخاب زمان بررسی ارسال خبر جدید از سمت سرور و نمایش به کاربر
        checkTimerNames = getResources().getStringArray(R.array.listCheckTimer);
        ThemedLabelAdapter newsCheckTimereventlistadapter = new ThemedLabelAdapter(this, config.appContext, R.layout.parameterspinner,checkTimerNames);

        ImageView getlistCheckTimerEffect = (ImageView)Settings.this.findViewById(R.id.DownArrowlistCheckTimer);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if(config.iconBw.equals("white")) getlistCheckTimerEffect.setImageResource(R.drawable.selectarrow);
        else getlistCheckTimerEffect.setImageResource(R.drawable.selectarrowblack);

        final Spinner SpinnerlistCheckTimer = (Spinner) Settings.this.findViewById(R.id.SpinnerlistCheckTimer);

        //رنگ خط زیر آیتم های اسپینر طبق رنگ تم است
        if(config.themeColorGradient.equals("noshow")) SpinnerlistCheckTimer.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(SpinnerlistCheckTimer,config.gradientStartColor,config.gradientEndColor);

        SpinnerlistCheckTimer.setAdapter(newsCheckTimereventlistadapter);
        // newsCheckTimerIndex indexes the listCheckTimer array; changing that array's order
        // changes which interval a saved index means.
        SpinnerlistCheckTimer.setSelection(config.newsCheckTimerIndex);
        SpinnerlistCheckTimer.setOnItemSelectedListener(new NewsCheckTimerSelectListener(this));

        //تیتر بخش افکت منو
        final TextView InterpolatorTitle = (TextView) findViewById(R.id.MenuEffectTitle);
        InterpolatorTitle.setTypeface(config.iranSansFont);
        InterpolatorTitle.setGravity(config.gravity);

        //انتخاب افکت باز و بسته شدن منوی اصلی
        interpolatorNames = getResources().getStringArray(R.array.interpolator);
        ThemedTextAdapter interpolatoreventlistadapter = new ThemedTextAdapter(this, config.appContext, R.layout.parameterspinner,interpolatorNames);

        ImageView getlistMenuEffect = (ImageView)Settings.this.findViewById(R.id.DownArrowlistMenuEffects);

        //بر اساس رنگ تم آیکن ها از آیکن سیاه یا سفید استفاده میشود
        if(config.iconBw.equals("white")) getlistMenuEffect.setImageResource(R.drawable.selectarrow);
        else getlistMenuEffect.setImageResource(R.drawable.selectarrowblack);

        final Spinner SpinnerMenuEffects = (Spinner) Settings.this.findViewById(R.id.SpinnerMenuEffects);

        //رنگ خط زیر آیتم های اسپینر طبق رنگ تم است
        if(config.themeColorGradient.equals("noshow")) SpinnerMenuEffects.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(SpinnerMenuEffects,config.gradientStartColor,config.gradientEndColor);

        SpinnerMenuEffects.setAdapter(interpolatoreventlistadapter);
        // menuEffectIndex must be a valid position in the interpolator array.
        SpinnerMenuEffects.setSelection(config.menuEffectIndex);
        SpinnerMenuEffects.setOnItemSelectedListener(new InterpolatorSelectedListener(this));

        //روشن یا خاموش کردن سلایدشو
        ToggleButton ToggleSlideShow = (ToggleButton)findViewById(R.id.SlideShowToggle);
        ToggleSlideShow.setTypeface(config.iranSansFont);
        ToggleSlideShow.setTextColor(config.whiteColor);
        ToggleSlideShow.setTextSize(16);
        // setChecked runs before the listener is attached, so loading the saved state does not
        // trigger a save.
        ToggleSlideShow.setChecked(config.slideshow);
        ToggleSlideShow.setOnCheckedChangeListener(new SlideshowCheckListener(this));

        //نمایش کنترل های مربوط به سلایدر برنامه
        LinearLayout slideSettingsZone = (LinearLayout)findViewById(R.id.slidesettingszone);
        LinearLayout slideSettingsSpaceZone = (LinearLayout)findViewById(R.id.slidesettingsSpacezone);

        // Only the exact value "beshow" shows the slider block and its spacer; every other value
        // hides both.
        if(config.sliderSetting.equals("beshow"))
        {
            slideSettingsZone.setVisibility(View.VISIBLE);
            slideSettingsSpaceZone.setVisibility(View.VISIBLE);
        }
        else
        {
            slideSettingsZone.setVisibility(View.GONE);
            slideSettingsSpaceZone.setVisibility(View.GONE);
        }

        TextView txtSlideShowText = (TextView)findViewById(R.id.SlideShowText);
        txtSlideShowText.setTypeface(config.iranSansFont);
        txtSlideShowText.setGravity(config.gravity);

        //روشن یا خاموش کردن حالت نوار مدیریتی لیست ها
        ToggleButton ToggleHandle = (ToggleButton)findViewById(R.id.handleToggle);
        ToggleHandle.setTextSize(16);
        ToggleHandle.setTypeface(config.iranSansFont);
        ToggleHandle.setTextColor(config.whiteColor);
        ToggleHandle.setChecked(config.fastScroll);
        ToggleHandle.setOnCheckedChangeListener(new FastScrollCheckListener(this));

        TextView txtHandleText = (TextView)findViewById(R.id.handleText);
        txtHandleText.setTypeface(config.iranSansFont);
        txtHandleText.setGravity(config.gravity);

        //روشن یا خاموش کردن اخطار سیستمی دریافت خبر ها
        ToggleButton ToggleStatusBarNotification = (ToggleButton)findViewById(R.id.notificationToggle);
        ToggleStatusBarNotification.setTextSize(16);
        ToggleStatusBarNotification.setTypeface(config.iranSansFont);
        ToggleStatusBarNotification.setTextColor(config.whiteColor);
        ToggleStatusBarNotification.setChecked(config.notification);
        ToggleStatusBarNotification.setOnCheckedChangeListener(new NotificationCheckListener(this));

        TextView txtNotificationText = (TextView)findViewById(R.id.notificationText);
        txtNotificationText.setTypeface(config.iranSansFont);
        txtNotificationText.setGravity(config.gravity);

        //روشن یا خاموش کردن صدای اخطار سیستمی دریافت خبر ها
        ToggleButton ToggleNotificationSound = (ToggleButton)findViewById(R.id.notificationsoundToggle);
        ToggleNotificationSound.setTextSize(16);
        ToggleNotificationSound.setTypeface(config.iranSansFont);
        ToggleNotificationSound.setTextColor(config.whiteColor);
        ToggleNotificationSound.setChecked(config.notificationSound);
        ToggleNotificationSound.setOnCheckedChangeListener(new NotificationSoundCheckListener(this));

        TextView txtNotificationSoundText = (TextView)findViewById(R.id.notificationsoundText);
        txtNotificationSoundText.setTypeface(config.iranSansFont);
        txtNotificationSoundText.setGravity(config.gravity);

        //روشن یا خاموش کردن لرزش اخطار سیستمی دریافت خبر ها
        ToggleButton ToggleNotificationVibrator = (ToggleButton)findViewById(R.id.notificationvibratorToggle);
        ToggleNotificationVibrator.setTextSize(16);
        ToggleNotificationVibrator.setTypeface(config.iranSansFont);
        ToggleNotificationVibrator.setTextColor(config.whiteColor);
        ToggleNotificationVibrator.setChecked(config.notificationVibrator);
        ToggleNotificationVibrator.setOnCheckedChangeListener(new NotificationVibratorCheckListener(this));

        TextView txtNotificationVibratorText = (TextView)findViewById(R.id.notificationvibratorText);
        txtNotificationVibratorText.setTypeface(config.iranSansFont);
        txtNotificationVibratorText.setGravity(config.gravity);

        //روشن کردن حالت مطالعه شبانه
        ToggleButton ToggleNightStudy = (ToggleButton)findViewById(R.id.NightStudyToggle);
        ToggleNightStudy.setTextSize(16);
        ToggleNightStudy.setTypeface(config.iranSansFont);
        ToggleNightStudy.setTextColor(config.whiteColor);
        // studyMode 0 is day mode; any other value counts as night, both here and in the colour
        // block below.
        if(config.studyMode==0) ToggleNightStudy.setChecked(false);
        else ToggleNightStudy.setChecked(true);
        // Listener attached after the initial check state so startup does not toggle night mode.
        ToggleNightStudy.setOnCheckedChangeListener(new NightStudyCheckListener(this));

        TextView txtNightStudyText = (TextView)findViewById(R.id.NightStudyText);
        txtNightStudyText.setTypeface(config.iranSansFont);
        txtNightStudyText.setGravity(config.gravity);

        //روشن یا خاموش کردن ذخیره سازی خبر ها
        ToggleButton ToggleCache = (ToggleButton)findViewById(R.id.ToggleCache);
        ToggleCache.setTextSize(16);
        ToggleCache.setTypeface(config.iranSansFont);
        ToggleCache.setTextColor(config.whiteColor);
        ToggleCache.setChecked(config.statusCache);
        ToggleCache.setOnCheckedChangeListener(new CacheCheckListener(this));

        TextView txtCache = (TextView)findViewById(R.id.txtCache);
        txtCache.setTypeface(config.iranSansFont);
        txtCache.setGravity(config.gravity);

        //تنظیم رنگ کلیه تیتر های صفحه تنظیمات از جمله بخش سلایدشو در صورتی که حالت مطالعه شبانه باشد
        if(config.studyMode==0)
        {
            // Day mode uses a white background with black labels, night mode black with gray; a
            // new label must be added to both branches.
            allsettingszone.setBackgroundColor(config.whiteColor);
            SlideEffectTitle.setTextColor(config.blackColor);
            InterpolatorTitle.setTextColor(config.blackColor);
            ListEffectTitle.setTextColor(config.blackColor);
            NewsCheckTimerTitle.setTextColor(config.blackColor);
            txtSlideShowText.setTextColor(config.blackColor);
            txtHandleText.setTextColor(config.blackColor);
            txtNotificationText.setTextColor(config.blackColor);
            txtNotificationSoundText.setTextColor(config.blackColor);
            txtNotificationVibratorText.setTextColor(config.blackColor);
            txtNightStudyText.setTextColor(config.blackColor);
            txtCache.setTextColor(config.blackColor);
        }
        else
        {
            allsettingszone.setBackgroundColor(config.blackColor);
            SlideEffectTitle.setTextColor(config.grayColor);
            InterpolatorTitle.setTextColor(config.grayColor);
            ListEffectTitle.setTextColor(config.grayColor);
            NewsCheckTimerTitle.setTextColor(config.grayColor);
            txtSlideShowText.setTextColor(config.grayColor);
            txtHandleText.setTextColor(config.grayColor);
            txtNotificationText.setTextColor(config.grayColor);
            txtNotificationSoundText.setTextColor(config.grayColor);
            txtNotificationVibratorText.setTextColor(config.grayColor);
            txtNightStudyText.setTextColor(config.grayColor);
            txtCache.setTextColor(config.grayColor);
        }

        //دکمه تنظیمات مربوط به ترتیب بندی دسته بندی ها
        Button btnGotoCategorySettings = (Button)findViewById(R.id.btncategoriessettings);

        //اگر گرادینت برای برنامه وجود داشت دکمه تنظیمات مربوط به دسته بندی ها دارای گرادینت خواهد بود در غیر اینصورت رنگ تم اصلی
        if(config.themeColorGradient.equals("noshow")) btnGotoCategorySettings.setBackgroundColor(config.themeColor);
        else config.setGradientBackground(btnGotoCategorySettings,config.gradientStartColor,config.gradientEndColor);

        btnGotoCategorySettings.setTextColor(config.textColor);
        btnGotoCategorySettings.setTypeface(config.iranSansFont);
        btnGotoCategorySettings.setOnClickListener(new CategoriesClickListener(this));
    }

}
