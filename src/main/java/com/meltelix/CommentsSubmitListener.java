package com.meltelix;

import android.view.View;

/**
 * Opens the comment dialog for a top-level comment, with parent id "0", for the current item. When
 * config.commentRegistration is "1" and there is no session, it shows a login toast instead.
 */
class CommentsSubmitListener implements View.OnClickListener
{
	final commentslist commentsList;

	CommentsSubmitListener(commentslist commentsList)
	{
		this.commentsList = commentsList;
	}

	@Override
	public void onClick(View v)
	{
		if (!config.commentRegistration.equals("1"))
		{
			commentslist.showCommentDialog(commentsList.nightMode, "0", commentslist.itemId);
		}
		else
		{
			if (config.sessionReady)
			{
				commentslist.showCommentDialog(commentsList.nightMode, "0", commentslist.itemId);
			}
			else
			{
				ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.firstlogin), true);
			}
		}
	}
}
