/*
 * Background task that runs the news page's new-post check once and then its repeated check off
 * the UI thread, returning null.
 */
package com.meltelix;

import android.os.AsyncTask;

import java.net.URL;

class LastNewsLoadTask extends AsyncTask<URL, Integer, Long>
{
	final lastnews newsPage;

	LastNewsLoadTask(lastnews newsPage)
	{
		this.newsPage = newsPage;
	}

	@Override
	protected Long doInBackground(URL... urls)
	{
		newsPage.checkNewPosts();
		newsPage.checkNewPostsRepeatedly();

		return null;
	}
}
