package com.meltelix;

import android.view.View;

/**
 * Posted after a later page loads: calls loadComments with the first flag true, clears the loading
 * flag, and hides the progress bar.
 */
class CommentsUpdateRunnable implements Runnable
{
	final CommentsPageLoader loader;

	CommentsUpdateRunnable(CommentsPageLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		commentslist.loadComments(commentslist.commentsResponse, true, false);
		commentslist.loading = false;
		commentslist.progressBar.setVisibility(View.GONE);
	}
}
