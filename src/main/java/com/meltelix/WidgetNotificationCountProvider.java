package com.meltelix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

/*
ویجت تعداد خبر های دریافت شده
*/
public class WidgetNotificationCountProvider extends AppWidgetProvider
{
	/**
	 * Shared static counter that no shown code reads or writes.
	 */
	public static int updateCount=0;
    RemoteViews remoteViews; //اشیای دینامیک ارتباط با فایل لایوت ویجت
    /**
     * Alarm and its intent are static so they outlive provider instances, which the system creates
     * fresh for each broadcast.
     */
    private static AlarmManager alarmManager = null; //شئ تنظیم زمانی -هشدار دهنده
    private static PendingIntent alarmIntent = null; //شئ منتظر رویداد - قصد انجام عمل
	
	
	//ساخت اشیای مربوط به لایوت ویجت
    private RemoteViews buildRemoteViews(Context context, int[] appWidgetIds)
    {
        // Get the layout for the App Widget
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widgetnotificationcount);
		
        // This second RemoteViews replaces the one built on the line above; only this object is
        // returned.
        remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.widgetnotificationcount);
		
		//شیئ تنظیمات
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(config.appContext);
		
		//دریافت تعداد آخر های فعلی
		String lastpostcount = preferences.getString("LAST_POST_COUNT", "0");
		
		//اگر تعداد خبر های دریافت شده صفر باشد
		if(lastpostcount.equals("0")) 
		{
			//مخفی سازی تعداد
			remoteViews.setViewVisibility(R.id.txtpostcount,View.GONE);
		}
		 
		//در غیر اینصورت
		else
		{
			//اگر تعداد خبر های دریافت شده نال باشد
			if(lastpostcount.equals("null"))
			{
				//دریافت تعداد پست ها
				int allpostcount = preferences.getInt("ALL_POST_COUNT", 0);
				
				//نمایش تعداد
				remoteViews.setTextViewText(R.id.txtpostcount, "+"+(allpostcount-1));
				
				//مرئی سازی تعداد
				remoteViews.setViewVisibility(R.id.txtpostcount,View.VISIBLE);
			}
			
			//در غیر اینصورت
			else
			{
				//نمایش تعداد آخرین پست
				remoteViews.setTextViewText(R.id.txtpostcount, lastpostcount);
				
				//مرئی سازی تعداد
				remoteViews.setViewVisibility(R.id.txtpostcount,View.VISIBLE);
			}
		}
		
		//تنظیم رویداد اجرای برنامه پس از ضربه
        Intent openAppIntent = new Intent(context, main.class);
        // Request code 0 and flags 0 mean every widget tap reuses one PendingIntent that opens
        // main.
        PendingIntent pendingOpenAppIntent = PendingIntent.getActivity(context, 0, openAppIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widgeticon, pendingOpenAppIntent);
		
		//تنظیمات اضافی
		RemoteViews updateViews = new RemoteViews(context.getPackageName(),R.layout.widgetnotificationcount);
        // updateViews gets the click intent but is never returned or applied.
        updateViews.setOnClickPendingIntent(R.id.widgeticon, pendingOpenAppIntent);

        // The caller pushes this to every instance of the provider, not per widget id.
        return remoteViews;
    }

	
	//جدول برنامه ریزی بروزرسانی
    private void scheduleUpdates(Context context)
    {
        // The alarm is scheduled once per process; later calls do nothing until onDeleted or
        // onDisabled clears the static fields.
        if (WidgetNotificationCountProvider.alarmManager == null) {
            WidgetNotificationCountProvider.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context,WidgetNotificationCountProvider .class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // A fixed id of 1 is sent, while onUpdate updates by ComponentName and so ignores the
            // ids.
            int [] appWidgetIds = {1};
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // FLAG_UPDATE_CURRENT keeps a single broadcast intent and refreshes its extras on
            // reuse.
            WidgetNotificationCountProvider.alarmIntent = PendingIntent.getBroadcast(context, 0, intent,
                                                             PendingIntent.FLAG_UPDATE_CURRENT);
            // Repeats every 1000 ms from now with RTC_WAKEUP, which can wake the device; the
            // system may raise short repeat intervals.
            WidgetNotificationCountProvider.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                                     Calendar.getInstance().getTimeInMillis(),
                                                     1000, WidgetNotificationCountProvider.alarmIntent);
        }
    }

	
	//پس از حذف ویجت
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (WidgetNotificationCountProvider.alarmManager != null) {
            // Cancelling needs the same PendingIntent that was scheduled, which is why it is kept
            // static.
            WidgetNotificationCountProvider.alarmManager.cancel(WidgetNotificationCountProvider.alarmIntent);
        }
        // Both fields are cleared and the alarm set again for the widgets that remain; onDisabled
        // ends it when the last one is removed.
        WidgetNotificationCountProvider.alarmManager = null;
        WidgetNotificationCountProvider.alarmIntent = null;
        scheduleUpdates(context);
    }

	
	//پس از عدم فعالسازی ویجت
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (WidgetNotificationCountProvider.alarmManager != null) {
            WidgetNotificationCountProvider.alarmManager.cancel(WidgetNotificationCountProvider.alarmIntent);
        }
        WidgetNotificationCountProvider.alarmManager = null;
        WidgetNotificationCountProvider.alarmIntent = null;
    }
	
	
	//پس از فعالسازی ویجت
    @Override
    public void onEnabled(Context context){
        super.onEnabled(context);

        // onUpdate also schedules, and the null check keeps the two calls from setting a second
        // alarm.
        scheduleUpdates(context);
		
    }
	
	
	//پس از بروز رسانی
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        scheduleUpdates(context);
        // Updates all widgets of this provider at once with the same views.
        appWidgetManager.updateAppWidget(new ComponentName(context,
                WidgetNotificationCountProvider.class), buildRemoteViews(context, appWidgetIds));
    }

}
