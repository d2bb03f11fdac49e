/*
 * Shows a news notification with the new post's title if the page holds a new post id.
 */
package com.meltelix;

class LastNewsPostRunnable implements Runnable
{
	final lastnews newsPage;

	LastNewsPostRunnable(lastnews p)
	{
		newsPage = p;
	}

	public void run()
	{
		if (newsPage.newPostId != null)
		{
			config.showNewsNotification(newsPage.newPostTitle);
		}
	}
}
