package com.meltelix;

/**
 * Posted first by CommentsFirstPageLoader to turn on the swipe-refresh spinner on the main thread.
 */
class CommentsRefreshStartRunnable implements Runnable
{
	final CommentsFirstPageLoader loader;

	CommentsRefreshStartRunnable(CommentsFirstPageLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		commentslist.swipeLayout.setRefreshing(true);
	}
}
