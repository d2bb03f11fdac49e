/*
 * Fetches the next comments page. It posts the progress-bar show, increments the shared page
 * counter before the request, and on a response posts the list update and parses it into
 * config.commentsArray. A parse failure sets noMoreItems and undoes the increment, for example 4
 * back to 3.
 */
package com.meltelix;

import org.json.JSONArray;
import org.json.JSONException;

class CommentsPageLoader implements Runnable
{
	@Override
	public void run()
	{
		config.mainHandler.post(new CommentsLoadingShowRunnable(this));
		commentslist.page += 1;
		commentslist.commentsResponse = HttpHelper.httpRequest("http://www.site.example/wp-content/plugins/presstech/app/commentsjson.php?pagenumber=" + commentslist.page + "&postid=" + commentslist.itemId, null);
		if (commentslist.commentsResponse != null)
		{
			config.mainHandler.post(new CommentsUpdateRunnable(this));
			try
			{
				config.commentsArray = new JSONArray(commentslist.commentsResponse);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				commentslist.noMoreItems = true;
				commentslist.page -= 1;
			}
		}
		else
		{
			// A null response sets noMoreItems but keeps the incremented page number.
			commentslist.noMoreItems = true;
		}
	}
}
