/*
 * Broadcast receiver bound to a config. On each broadcast it takes the download id from
 * the intent extras and queries the service's DownloadManager for that one download. When the
 * download finished successfully, it shows a long toast built from three strings, the download
 * title and config.appFolderPath.
 */
package com.meltelix;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

class DownloadToastReceiver extends BroadcastReceiver
{		
	DownloadToastReceiver(config mainApp){
		super();
		this.service = mainApp;
	}
	
	final config service;
		
	@Override
public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    DownloadManager.Query q = new DownloadManager.Query();
    // The intent must carry extras; the id from EXTRA_DOWNLOAD_ID limits the query to that single
    // download.
    q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
    Cursor c = service.downloadManager.query(q);

    // An empty cursor, or any status other than successful, such as failed or running, shows
    // nothing.
    if (c.moveToFirst()) {
        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
					String downloadTitle = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE)); 
                         Toast toast = Toast.makeText(context, 
                                                      config.appContext.getResources().getString(R.string.txtDownloadComplateA) + downloadTitle + "\n" +
                                                      config.appContext.getResources().getString(R.string.txtDownloadComplateB) + config.appFolderPath + 
                                                      "\n" + config.appContext.getResources().getString(R.string.txtDownloadComplateC) , 
                                                      Toast.LENGTH_LONG);
                        toast.show();
        }
    }
    c.close();
}
}
