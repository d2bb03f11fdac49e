/*
 * Opens singlePage for one list entry. On click it passes the entry's link and title as extras,
 * starts the activity from config.currentActivity and fades between the two screens.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class PageClickListener implements View.OnClickListener{
private final CommentItem entry;
final PageViewHolder holder;

	PageClickListener(PageViewHolder pageViewHolder, CommentItem commentItem) {
		holder = pageViewHolder;
		entry = commentItem;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(config.appContext, singlePage.class);
		intent.putExtra("link", entry.link);
		intent.putExtra("title", entry.title);
		config.currentActivity.startActivity(intent);
		config.currentActivity.overridePendingTransition(
				android.R.anim.fade_in, android.R.anim.fade_out);
		
	}
	
}
