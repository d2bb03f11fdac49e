package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Starts a background thread that toggles the bookmark state of one page.
 */
class FavoriteClickListener implements OnClickListener
{
	private final String title;
	private final String pageId;
	private final ImageView image;
	private final Boolean favorite;
	private final TextView textView;
	private final Dialog dialog;

	FavoriteClickListener(String t, String i, ImageView iv, Boolean flag, TextView tv, Dialog ld)
	{
		title = t;
		pageId = i;
		image = iv;
		favorite = flag;
		textView = tv;
		dialog = ld;
	}

	public void onClick(View v)
	{
		// The dialog and views are handed to the thread, which updates them itself.
		BookmarkToggleThread loadTask = new BookmarkToggleThread();
		loadTask.setBookmarkId(title);
		loadTask.setName(pageId);
		loadTask.setImageView(image);
		loadTask.setNightMode(favorite);
		loadTask.setTextView(textView);
		loadTask.setDialog(dialog);
		loadTask.start();
	}
}
