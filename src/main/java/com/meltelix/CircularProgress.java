/*
 * Spinner view that draws one arc from two animated angles. One animator turns the start angle and
 * the other grows and shrinks the sweep, each through a property object. Each setter invalidates,
 * so onDraw repaints with the latest pair. Attaching to the window or becoming shown starts both
 * animators, while detaching or hiding cancels them.
 */
package com.meltelix;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate progress circle: an arc that turns round and grows and shrinks while the view is
 * shown. startProgress and stopProgress start and stop it by hand.
 */
public class CircularProgress extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final ObjectAnimator angleAnimator;
	private final ObjectAnimator sweepAnimator;
	private float currentGlobalAngle = 0;
	/**
	 * Starts at the sweep animator's first value, so a frame drawn before animation begins shows a
	 * 30-degree arc.
	 */
	private float currentSweepAngle = 30;

	public CircularProgress(Context context)
	{
		this(context, null);
	}

	public CircularProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// The stroke is 3 dp, so at density 2 it is 6 px wide.
		paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
		paint.setColor(Color.GRAY);

		// One turn every two seconds.
		angleAnimator = ObjectAnimator.ofFloat(this, new GlobalAngleProperty(this, Float.class, "angle"), 0f, 360f);
		angleAnimator.setInterpolator(new LinearInterpolator());
		angleAnimator.setDuration(2000);
		angleAnimator.setRepeatCount(ValueAnimator.INFINITE);

		// The arc grows to 300 degrees and shrinks back.
		sweepAnimator = ObjectAnimator.ofFloat(this, new SweepAngleProperty(this, Float.class, "arc"), 30f, 300f);
		sweepAnimator.setInterpolator(new DecelerateInterpolator());
		sweepAnimator.setDuration(700);
		sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// REVERSE plays each 700 ms run backwards after the forward one, so a full grow-and-shrink
		// cycle takes 1400 ms.
		sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
	}

	public void setColor(int color)
	{
		paint.setColor(color);
		invalidate();
	}

	public float getCurrentGlobalAngle()
	{
		return currentGlobalAngle;
	}

	public void setCurrentGlobalAngle(float angle)
	{
		currentGlobalAngle = angle;
		invalidate();
	}

	public float getCurrentSweepAngle()
	{
		return currentSweepAngle;
	}

	public void setCurrentSweepAngle(float angle)
	{
		currentSweepAngle = angle;
		invalidate();
	}

	public void startProgress()
	{
		// Only the angle animator is checked because both always start and cancel together.
		// Repeated calls therefore do not restart the spin from 0.
		if (!angleAnimator.isStarted())
		{
			angleAnimator.start();
			sweepAnimator.start();
		}
	}

	public void stopProgress()
	{
		// Cancelling keeps the last angles, so the arc stays drawn where it stopped.
		angleAnimator.cancel();
		sweepAnimator.cancel();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// isShown also requires every ancestor to be visible, so a view attached inside a hidden
		// parent does not animate.
		if (isShown())
		{
			startProgress();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		stopProgress();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility)
	{
		super.onVisibilityChanged(changedView, visibility);
		// View's constructor calls this too when the layout sets a visibility, before the animators
		// exist.
		if (angleAnimator == null)
		{
			return;
		}
		if (isShown())
		{
			startProgress();
		}
		else
		{
			stopProgress();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The rectangle is inset by half the stroke so the stroke is not clipped at the edges. For
		// example, a 6 px stroke on a 100 px view gives bounds from 3 to 97.
		final float inset = paint.getStrokeWidth() / 2;
		bounds.set(inset, inset, w - inset, h - inset);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// The start angle is measured clockwise from the positive x axis. useCenter false draws
		// only the curved stroke, without lines to the centre.
		canvas.drawArc(bounds, currentGlobalAngle, currentSweepAngle, false, paint);
	}
}
