/*
 * Steps a 500 ms fade of the OutlineContainer's alpha and reposts itself about every 16 ms; when
 * the time is up, alpha is set to 0 and the container is stopped.
 */
package com.meltelix;

import android.view.animation.AnimationUtils;

class OutlineFadeRunnable implements Runnable
{
	final OutlineContainer container;

	OutlineFadeRunnable(OutlineContainer outlineContainer)
	{
		this.container = outlineContainer;
	}

	public void run()
	{
		long currentTime = AnimationUtils.currentAnimationTimeMillis();
		long elapsed = currentTime - this.container.startTime;
		if(elapsed >= 500)
		{
			this.container.alpha=0.0f;
			this.container.invalidate();
			this.container.stop();
		}
		else
		{
			// The input falls from 1 to 0 over the fade; for example, at 250 ms elapsed the
			// container's interpolator receives 0.5.
			this.container.alpha = this.container.interpolator.getInterpolation(1.0f - (((float) elapsed) / ((float) 500)));
			this.container.invalidate();
			this.container.postDelayed(this.container.fadeRunnable, 16);
		}
	}
}
