/*
 * Image-loading listener whose start, completion and failure callbacks are all empty, so passing
 * it makes a load run with no follow-up action.
 */
package com.meltelix;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener extends SimpleImageLoadingListener
{
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}
}
