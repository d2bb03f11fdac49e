package com.meltelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
آماده سازی رویداد اجرای سرویس راه اندازی مجدد پس از روشن کردن دستگاه
*/
public class StartServiceAtBootReceiver extends BroadcastReceiver
{
	//شئ تنظیمات
    private SharedPreferences preferences;
	
	
	//پس از رویداد اجرای سرویس
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Read here, not when the receiver is made: a host may make it before config.onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key defaults to true, so the news service starts after boot unless
        // notifications were turned off.
        if(preferences.getBoolean("STATUS_NOTIFICATION", true))
        {
            // The service is started only when the notification preference is on.
            Intent service = new Intent(context, lastnews.class);
            context.startService(service);
        }
    }
}
