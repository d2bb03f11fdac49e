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
		commentslist.commentsId = HttpHelper.httpRequest("http://www.site.example/wp-content/plugins/presstech/app/commentsjson.php?pagenumber=" + commentslist.page + "&postid=" + commentslist.itemId, null);
		if (commentslist.commentsId != null)
		{
			config.mainHandler.post(new CommentsUpdateRunnable(this));
			try
			{
				config.commentsArray = new JSONArray(commentslist.commentsId);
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
			commentslist.noMoreItems = true;
		}
	}
}
