package me.tangke.slidemenu;

/**
 * Stand-in for the sliding-menu library's listener, which no registry serves (written from main's use of it).
 * SlideMenu reports to it while the content slides and when its state changes.
 */
public interface OnSlideStateChangeListener {
	/**
	 * The slide offset: 0 closed, up to 1 toward the primary menu, down to -1 toward the secondary menu.
	 */
	void onSlideOffsetChanged(float offsetPercent);

	/**
	 * The slide state: 0 closed, 1 primary menu open, 2 secondary menu open, 3 dragged, 4 animating.
	 */
	void onSlideStateChanged(int state);
}
