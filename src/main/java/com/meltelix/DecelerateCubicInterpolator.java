/*
 * Eases a 0 to 1 input with (t−1)³+1, which rises fast and flattens near 1; for example, 0.5 maps
 * to 0.875.
 */
package com.meltelix;

import android.view.animation.Interpolator;

class DecelerateCubicInterpolator implements Interpolator
{
	final OutlineContainer container;

	DecelerateCubicInterpolator(OutlineContainer outlineContainer)
	{
		this.container = outlineContainer;
	}

	@Override
	public float getInterpolation(float t)
	{
		t -= 1.0f;
		return (t * (t * t)) + 1.0f;
	}
}
