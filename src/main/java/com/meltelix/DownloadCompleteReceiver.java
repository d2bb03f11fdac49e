/*
 * Broadcast receiver for finished downloads. It looks the download up by id in the shared download
 * manager and, if it succeeded, shows a long toast naming the file and the app folder.
 */
package com.meltelix;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

class DownloadCompleteReceiver extends BroadcastReceiver
{
	final config owner;

	DownloadCompleteReceiver(config owner)
	{
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Get extra data included in the Intent
		Bundle b = intent.getExtras();
		DownloadManager.Query q = new DownloadManager.Query();
		// Restricts the query to the single download whose id came in the broadcast extras.
		q.setFilterById(b.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
		Cursor c = config.downloadManager.query(q);

		// If no row matches, nothing is shown, but the cursor is still closed below.
		if (c.moveToFirst())
		{
			int status = c.getInt(c
						.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (status == DownloadManager.STATUS_SUCCESSFUL)
			{
				String fileName = c.getString(c
							.getColumnIndex(DownloadManager.COLUMN_TITLE));

				// The message joins three string resources around the file title and the app
				// folder path, with newlines between the parts.
				Toast toast = Toast.makeText(context, config.appContext.getResources()
						.getString(R.string.txtDownloadComplateA)
							+ fileName
							+ "\n" + config.appContext.getResources().getString(R.string.txtDownloadComplateB)
							+ config.appFolderPath + "\n" + config.appContext.getResources().getString(R.string.txtDownloadComplateC), Toast.LENGTH_LONG);
				toast.show();
			}
		}
		c.close();
	}
}
