package com.meltelix;

/**
 * Posted after page 1 arrives: rebuilds the comment list from the raw response with both flags
 * false, then stops the refresh spinner.
 */
class CommentsRefreshEndRunnable implements Runnable
{
	final CommentsFirstPageLoader loader;

	CommentsRefreshEndRunnable(CommentsFirstPageLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		commentslist.loadComments(commentslist.commentsResponse, false, false);
		commentslist.swipeLayout.setRefreshing(false);
	}
}
