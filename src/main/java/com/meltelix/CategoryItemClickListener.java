/*
 * Category click handler that shows the category title in a long toast and sets the shared
 * category id. It then clears the search query, scrolls the post grid to the top and reloads the
 * posts.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CategoryItemClickListener implements OnClickListener
{
	final ListItemViewHolder holder;
	private final CategoryItem item;

	CategoryItemClickListener(ListItemViewHolder viewHolder, CategoryItem ci)
	{
		holder = viewHolder;
		item = ci;
	}

	public void onClick(View v)
	{
		ToastHelper.showToast(config.appContext, item.title, true);

		// The bookmark entry sends the URL-encoded bookmarks JSON as its category id, with an
		// encoded empty object when the stored JSON is empty.
		if (item.link != "BookMarker")
		{
			config.categoryId = item.link;
		}
		else
		{
			try
			{
				if (config.bookmarksJson == "")
				{
					config.categoryId = URLEncoder.encode("{}",
									"UTF-8");
				}
				else
				{
					config.categoryId = URLEncoder.encode(
							config.bookmarksJson, "UTF-8");
				}
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}

		config.searchQuery = "";
		pageslist.postGrid.setSelection(0);
		pageslist.refreshPosts();
	}
}
