/*
 * Overlays a white 2 dp stroke on top of the frame's children, with its opacity held in alpha.
 * start() records the clock in startTime, sets alpha to 1, redraws and posts fadeRunnable. stop()
 * only cancels the queued runnable and leaves alpha where it is. dispatchDraw draws the children
 * first so the outline lands above them, and it skips the rectangle once alpha is 0.
 */
package com.meltelix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Frame that draws a thin outline over its child. start() shows the outline at full strength, then
 * OutlineFadeRunnable fades it out over 500 ms.
 */
public class OutlineContainer extends FrameLayout
{
	// Outline opacity, 0 to 1.
	float alpha = 0.0f;
	/**
	 * Animation clock time of the last start(), read from AnimationUtils rather than the wall
	 * clock.
	 */
	long startTime;
	final Interpolator interpolator = new DecelerateCubicInterpolator(this);
	final Runnable fadeRunnable = new OutlineFadeRunnable(this);
	private final Paint paint = new Paint();

	public OutlineContainer(Context context)
	{
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		// 2 dp in pixels: on a density 3 screen the stroke is 6 px.
		paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.WHITE);
	}

	public void start()
	{
		// Drops any fade already queued, so a second start() does not leave two runnables pending.
		removeCallbacks(fadeRunnable);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		alpha = 1.0f;
		invalidate();
		post(fadeRunnable);
	}

	public void stop()
	{
		removeCallbacks(fadeRunnable);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		if (alpha > 0)
		{
			// A stroke is centred on its path, so insetting by half keeps the whole line inside
			// the view: with a 6 px stroke the rectangle runs from 3 to width minus 3.
			final float inset = paint.getStrokeWidth() / 2;
			// Maps 0..1 onto Paint's 0..255 range: alpha 0.5 gives 127.
			paint.setAlpha((int) (alpha * 255));
			canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
		}
	}
}
