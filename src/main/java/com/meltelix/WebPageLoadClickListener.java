/*
 * Click handler that starts an HTML load thread for one page, building the page URL from its id
 * and handing over the image, progress bar and dialog.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;

class WebPageLoadClickListener implements OnClickListener
{
	private final String title;
	private final String pageId;
	private final ImageView image;
	private final ProgressBar progressBar;
	private final Dialog dialog;

	WebPageLoadClickListener(String t, String i, ImageView iv, ProgressBar pb, Dialog ld)
	{
		title = t;
		pageId = i;
		image = iv;
		progressBar = pb;
		dialog = ld;
	}

	public void onClick(View v)
	{
		HtmlLoadTask loadTask = new HtmlLoadTask();
		// The title goes to setPrefix and the page id to setTitle.
		loadTask.setPrefix(title);
		loadTask.setTitle(pageId);
		loadTask.setImageView(image);
		loadTask.setUrl(
				"http://app-host.example/wp-content/plugins/presstech/app/viewpostappweb.php?page_id="
					+ pageId);
		loadTask.setFlag(true);
		loadTask.setProgressBar(progressBar);
		loadTask.setDialog(dialog);
		loadTask.start();
	}
}
