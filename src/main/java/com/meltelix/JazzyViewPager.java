package com.meltelix;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that animates its pages with one of the SlideEffect transitions while they scroll.
 * The adapter hands each page view in through setObjectForPosition; onPageScrolled then moves the
 * two pages in sight.
 */
public class JazzyViewPager extends ViewPager
{
	private SlideEffect effect = SlideEffect.Standard;
	private final HashMap<Integer, Object> pages = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context)
	{
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setTransitionEffect(SlideEffect effect)
	{
		this.effect = effect;
	}

	public void setObjectForPosition(Object page, int position)
	{
		pages.put(position, page);
	}

	public View findViewFromObject(int position)
	{
		final Object page = pages.get(position);
		return page instanceof View ? (View) page : null;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels)
	{
		super.onPageScrolled(position, offset, offsetPixels);
		// Standard leaves the pages to ViewPager (and to any PageTransformer set on it).
		if (effect == null || effect == SlideEffect.Standard)
		{
			return;
		}
		// The left page goes from 0 (centred) to -1, the right one from 1 to 0.
		transform(findViewFromObject(position), -offset);
		transform(findViewFromObject(position + 1), 1 - offset);
	}

	private void transform(View page, float pos)
	{
		if (page == null)
		{
			return;
		}
		final float width = page.getWidth();
		final float height = page.getHeight();
		final float abs = Math.abs(pos);

		page.setTranslationX(0);
		page.setRotation(0);
		page.setRotationX(0);
		page.setRotationY(0);
		page.setScaleX(1);
		page.setScaleY(1);
		page.setAlpha(1);
		page.setPivotX(width / 2);
		page.setPivotY(height / 2);

		switch (effect)
		{
			case Tablet:
				page.setRotationY(30 * pos);
				break;
			case CubeIn:
				page.setPivotX(pos > 0 ? 0 : width);
				page.setRotationY(-90 * pos);
				break;
			case CubeOut:
				page.setPivotX(pos < 0 ? width : 0);
				page.setRotationY(90 * pos);
				break;
			case FlipVertical:
				// The page stays in place and turns over; its back half is hidden.
				page.setTranslationX(-pos * width);
				page.setRotationX(180 * pos);
				page.setAlpha(abs < 0.5f ? 1 : 0);
				break;
			case FlipHorizontal:
				page.setTranslationX(-pos * width);
				page.setRotationY(180 * pos);
				page.setAlpha(abs < 0.5f ? 1 : 0);
				break;
			case Stack:
				// The left page stays put while the right one slides over it.
				if (pos < 0)
				{
					page.setTranslationX(-pos * width);
				}
				break;
			case ZoomIn:
				page.setScaleX(1 - abs / 2);
				page.setScaleY(1 - abs / 2);
				break;
			case ZoomOut:
				page.setScaleX(1 + abs);
				page.setScaleY(1 + abs);
				page.setAlpha(1 - abs);
				break;
			case RotateUp:
				page.setPivotY(0);
				page.setRotation(-15 * pos);
				break;
			case RotateDown:
				page.setPivotY(height);
				page.setRotation(15 * pos);
				break;
			case Accordion:
				page.setPivotX(pos < 0 ? 0 : width);
				page.setScaleX(1 - abs);
				break;
			default:
				break;
		}
	}
}
