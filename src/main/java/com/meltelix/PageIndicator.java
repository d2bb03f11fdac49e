package com.meltelix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * Row of dot indicators for pages. The current dot fades out and the next one fades in as
 * pageOffset goes from 0 to 1.
 */
public class PageIndicator extends ImageView {

	// The number of pages
	private int pageCount;

	// The currently selected page.
	private int currentPage;

	// A percentage indicating how far the user has swiped.
	private float pageOffset;

	// The total width of the content.
	private int contentWidth;

	// The starting x position.
	private float startX;

	// The distance between the dot centers.
	private final static int DOT_SPACING = 18;

	// Paint for drawing on the view.
	private Paint fillPaint;
	private Paint strokePaint;

	public PageIndicator(Context context) {
		super(context);
		this.initPaints();
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaints();
	}

	public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaints();
	}

	/**
	 * Initializes the paints for drawing on the view.
	 */
	private void initPaints() {

		this.fillPaint = new Paint();
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(config.themeColor);
		this.fillPaint.setAntiAlias(true);

		this.strokePaint = new Paint();
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setColor(config.textColor);
		this.strokePaint.setAntiAlias(true);

	}

	/**
	 * Calculates the layout of the dots.
	 */
	private void layoutDots() {
		// contentWidth is pageCount * 18, for example 5 pages gives 90 px.
		this.contentWidth = this.pageCount * DOT_SPACING;

		DisplayMetrics metrics =config.appContext.getResources()
				.getDisplayMetrics();

		int screenWidth = 0;

		if (!config.isTablet()) {
			screenWidth = metrics.widthPixels;
		} else {
			// On tablets the dots are centered in half the screen width.
			screenWidth = metrics.widthPixels / 2;
		}

		// For example (1080 - 90) / 2 = 495. With more dots than the width allows, the value goes
		// negative and the row starts off screen.
		this.startX = (screenWidth - this.contentWidth) / 2;

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		boolean draw = false;
		Paint paint = this.strokePaint;

		for (int i = 0; i < this.pageCount; ++i) {

			paint = this.strokePaint;
			draw = false;

			if ((i == this.currentPage)) {
				// pageOffset 0.25 gives the current dot alpha 191 and the next dot alpha 63.
				// fillPaint is shared, so it must be set right before each draw.
				this.fillPaint.setAlpha((int) (255 * (1.0f - this.pageOffset)));
				draw = true;
			}

			if ((this.pageOffset > 0) && (i == this.currentPage + 1)) {
				this.fillPaint.setAlpha((int) (255 * this.pageOffset));
				draw = true;
			}

			// Every dot gets an outline of radius 4 at y = 10. Filled dots are drawn on top of the
			// outline.
			canvas.drawCircle(this.startX + i * DOT_SPACING, 10.0f,
					8.0f / 2.0f, this.strokePaint);

			if (draw) {

				canvas.drawCircle(this.startX + i * DOT_SPACING, 10.0f,
						8.0f / 2.0f, this.fillPaint);
			}

		}

	}

	/**
	 * Sets the # of indicators to display.
	 */
	public void setIndicatorsCount(int count) {
		this.pageCount = count;
		// The dot layout depends only on the count, so it is recomputed here and not on every
		// draw.
		this.layoutDots();
	}

	/**
	 * Sets how far the user has swiped towards the next page.
	 */
	public void setPercent(float percent) {
		this.pageOffset = percent;
	}

	/**
	 * Sets the page to display as selected.
	 */
	public void setCurrentPage(int page) {
		this.currentPage = page;
	}

}
