/*
 * Raises the news notification for the page's new post title, but only when a new post id is set.
 */
package com.meltelix;

class LastNewsRefreshRunnable implements Runnable
{
	final lastnews newsPage;

	LastNewsRefreshRunnable(lastnews p)
	{
		newsPage = p;
	}

	@Override
	public void run()
	{
		if (newsPage.newPostId != null)
		{
			config.showNewsNotification(newsPage.newPostTitle);
		}
	}
}
