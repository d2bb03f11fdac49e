/*
 * Back button handler for the comments screen; a click asks the commentslist it was built with to
 * close.
 */
package com.meltelix;

import android.view.View;

class CommentsBackClickListener implements View.OnClickListener
{
	final commentslist commentsList;

	CommentsBackClickListener(commentslist commentsList)
	{
		this.commentsList = commentsList;
	}

	@Override
	public void onClick(View v)
	{
		commentsList.closeScreen();
	}
}
