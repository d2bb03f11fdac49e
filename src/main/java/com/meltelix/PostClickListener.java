/*
 * Opens the contentpage activity for a post. On click it passes the page number given at
 * construction, a menuexist flag of true, and the entry's link, title and content as extras. It
 * then fades between activities.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class PostClickListener implements View.OnClickListener{
private final int pageNumber;
final PagerHost outer;private final CommentItem entry;
PostClickListener(PagerHost pagerHost, int i, CommentItem commentItem) {
	outer = pagerHost;
	pageNumber = i;
	entry = commentItem;
}

@Override
public void onClick(View v) {
	Intent intent = new Intent(config.appContext, contentpage.class);
	intent.putExtra("pagenumberme", pageNumber);
	intent.putExtra("menuexist", true);
	intent.putExtra("link", entry.link);
	intent.putExtra("title", entry.title);
	intent.putExtra("postcontent", entry.content);
	config.currentActivity.startActivity(intent);
	config.currentActivity.overridePendingTransition(
			android.R.anim.fade_in, android.R.anim.fade_out);
}
}
