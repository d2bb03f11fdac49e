/*
 * Moves the content pager one post forward and updates the arrow buttons: previous is hidden on
 * the first post and next on the last.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

class NextPageClickListener implements OnClickListener
{
	final contentpage page;
	private final ImageView previousButton;
	private final ImageView nextButton;

	NextPageClickListener(contentpage contentPage, ImageView pv, ImageView nx)
	{
		page = contentPage;
		previousButton = pv;
		nextButton = nx;
	}

	public void onClick(View v)
	{
		// The shared postIndex is stepped first, and the pager then jumps to it without animation.
		config.postIndex = config.postIndex.intValue() + 1;
		contentpage.pager.setCurrentItem(config.postIndex.intValue(),
					false);

		if (config.postIndex.intValue() == 0)
		{
			previousButton.setVisibility(LinearLayout.GONE);
		}
		else
		{
			previousButton.setVisibility(LinearLayout.VISIBLE);
		}

		// For example, with lastIndex 4, moving from 3 to 4 hides the next button and shows the
		// previous one.
		if (config.postIndex.intValue() == page.lastIndex)
		{
			nextButton.setVisibility(LinearLayout.GONE);
		}
		else
		{
			nextButton.setVisibility(LinearLayout.VISIBLE);
		}
	}
}
