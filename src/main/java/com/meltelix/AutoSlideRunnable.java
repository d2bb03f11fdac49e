/*
 * While auto-sliding is on, re-posts itself through HomeViews.startAutoSlide and advances the
 * shared slide index, wrapping from the last slide back to zero.
 */
package com.meltelix;

class AutoSlideRunnable implements Runnable
{
	@Override
	public void run()
	{
		if (HomeViews.autoSlideEnabled)
		{
			HomeViews.startAutoSlide();

			if (HomeViews.currentSlide != HomeViews.slideCount - 1)
			{
				HomeViews.currentSlide++;
			}
			else
			{
				HomeViews.currentSlide = 0;
			}
		}
	}
}
