/*
 * Keeps the shared post index in step with the pager whenever a page is selected. It hides the
 * previous arrow on the first post and the next arrow on the last; scroll callbacks are ignored.
 */
package com.meltelix;

import android.widget.ImageView;
import android.widget.LinearLayout;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final contentpage page;
	private final ImageView previousButton;
	private final ImageView nextButton;

	PageChangeListener(contentpage contentPage, ImageView pv, ImageView nx)
	{
		page = contentPage;
		previousButton = pv;
		nextButton = nx;
	}

	public void onPageSelected(int position)
	{
		// The int is autoboxed into the shared Integer postIndex, which the arrow click handlers
		// also step.
		config.postIndex = position;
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

	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}
}
