/*
 * Receiver that, on any broadcast it gets, opens the system downloads screen through its owning
 * service.
 */
package com.meltelix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadsViewReceiver extends BroadcastReceiver
{
	final config service;
	DownloadsViewReceiver(config service){
		this.service = service;
	}		
			
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Intent viewDownloadIntent = new Intent("android.intent.action.VIEW_DOWNLOADS");
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
		// context, not from an activity.
		viewDownloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		service.startActivity(viewDownloadIntent);
	}
}
