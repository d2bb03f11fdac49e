/*
 * Moves the given pager, without animation, to HomeViews.currentSlide every five seconds,
 * re-posting itself before each move.
 */
package com.meltelix;

class SlideAdvanceRunnable implements Runnable
{
	private final JazzyViewPager pager;

	SlideAdvanceRunnable(final JazzyViewPager viewPager)
	{
		pager = viewPager;
	}

	@Override
	public void run()
	{
		HomeViews.queueSlideAdvance(pager);
		pager.setCurrentItem(HomeViews.currentSlide, false);
	}
}
