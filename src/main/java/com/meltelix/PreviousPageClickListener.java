/*
 * Moves the content pager one post back and updates the arrow buttons, hiding previous on the
 * first post and next on the last.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

class PreviousPageClickListener implements OnClickListener
{
	final contentpage page;
	private final ImageView previousButton;
	private final ImageView nextButton;

	PreviousPageClickListener(contentpage contentPage, ImageView pv, ImageView nx)
	{
		page = contentPage;
		previousButton = pv;
		nextButton = nx;
	}

	public void onClick(View v)
	{
		// For example, from post 1 the index becomes 0, the pager jumps there without animation
		// and the previous button is hidden.
		config.postIndex = config.postIndex.intValue() - 1;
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
