/*
 * Click handler that starts a background bookmark-toggle thread for one page. It hands the thread
 * the page id, title, image, night-mode flag, text view and dialog it captured.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteClickListener implements OnClickListener
{
	private final String pageId;
	private final String title;
	private final ImageView image;
	private final Boolean nightMode;
	private final TextView textView;
	private final Dialog dialog;

	FavoriteClickListener(String i, String t, ImageView iv, Boolean flag, TextView tv, Dialog ld)
	{
		pageId = i;
		title = t;
		image = iv;
		nightMode = flag;
		textView = tv;
		dialog = ld;
	}

	public void onClick(View v)
	{
		BookmarkToggleThread loadTask = new BookmarkToggleThread();
		loadTask.setBookmarkId(pageId);
		loadTask.setName(title);
		loadTask.setImageView(image);
		loadTask.setNightMode(nightMode);
		loadTask.setTextView(textView);
		loadTask.setDialog(dialog);
		// Each click builds and starts a new thread, so repeated clicks run separate toggles.
		loadTask.start();
	}
}
