/*
 * Main-thread step posted by CommentsPageLoader that shows the shared comments progress bar.
 */
package com.meltelix;

import android.view.View;

class CommentsLoadingShowRunnable implements Runnable
{
	final CommentsPageLoader loader;

	CommentsLoadingShowRunnable(CommentsPageLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		commentslist.progressBar.setVisibility(View.VISIBLE);
	}
}
