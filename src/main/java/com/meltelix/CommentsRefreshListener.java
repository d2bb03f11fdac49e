package com.meltelix;

import android.view.View;

class CommentsRefreshListener implements View.OnClickListener
{
	final commentslist commentsList;

	CommentsRefreshListener(commentslist commentsList)
	{
		this.commentsList = commentsList;
	}

	@Override
	public void onClick(View v)
	{
		commentsList.closeScreen();
	}
}
