package com.meltelix;

/**
 * Pager change listener that keeps the page indicator and HomeViews.currentSlide in step with
 * swipes.
 */
class PagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
final PagerHost holder;
PagerPageListener(PagerHost holder){
	this.holder = holder;
}

// Remembers the page that was selected
@Override
public void onPageSelected(int arg0) {
	HomeViews.currentSlide = arg0;
	
}

/**
 * Called while scrolling. The offset in 0..1 moves the indicator between position and position +
 * 1.
 */
@Override
public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
	holder.indicator.setPercent(positionOffset);
	holder.indicator.setCurrentPage(position);
	
}

/**
 * Scroll state changes are ignored.
 */
@Override
public void onPageScrollStateChanged(int arg0) {
	
}
}
