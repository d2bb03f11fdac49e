package com.meltelix;

/**
 * Pager change listener that keeps the page indicator and HomeViews.currentPage in step with
 * swipes.
 */
class PagerPageListener implements android.support.v4.view.cc{
final PagerHost holder;
PagerPageListener(PagerHost holder){
	this.holder = holder;
}

// Remembers the page that was selected
@Override
public void a(int arg0) {
	HomeViews.currentPage = arg0;
	
}

/**
 * Called while scrolling. The offset in 0..1 moves the indicator between position and position +
 * 1.
 */
@Override
public void a(int position, float positionOffset,int positionOffsetPixels) {
	holder.pageIndicator.setPercent(positionOffset);
	holder.pageIndicator.setCurrentPage(position);
	
}

/**
 * Scroll state changes are ignored.
 */
@Override
public void b(int arg0) {
	
}
}
