/*
 * Closes the current dialog and opens the comments list activity for one item, passing its id
 * under the "id" extra.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CommentsOpenListener implements OnClickListener
{
	private final Dialog dialog;
	private final String commentId;

	CommentsOpenListener(Dialog ld, String id)
	{
		dialog = ld;
		commentId = id;
	}

	public void onClick(View v)
	{
		dialog.dismiss();
		Intent commentsIntent = new Intent(config.appContext,
						commentslist.class);
		commentsIntent.putExtra("id", commentId);
		config.currentActivity.startActivity(commentsIntent);
		// Replaces the default activity transition with the platform fade in and fade out.
		config.currentActivity.overridePendingTransition(
					android.R.anim.fade_in,
					android.R.anim.fade_out);
	}
}
