package com.meltelix;

import android.view.animation.Interpolator;

class DecelerateCubicInterpolator implements Interpolator
{
	final OutlineContainer container;

	DecelerateCubicInterpolator(OutlineContainer outlineContainer2)
	{
		this.container = outlineContainer2;
	}

	@Override
	public float getInterpolation(float t)
	{
		t -= 1.0f;
		return (t * (t * t)) + 1.0f;
	}
}
