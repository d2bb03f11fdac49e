/*
 * Image-loader callback that replaces the shown picture with a stack-blurred copy once loading
 * completes; the start and failure callbacks do nothing.
 */
package com.meltelix;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class BlurImageLoadingListener extends SimpleImageLoadingListener
{
	private final ImageView imageView;

	BlurImageLoadingListener(ImageView iv)
	{
		imageView = iv;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		// Takes the bitmap from the ImageView's drawable rather than from loadedImage, so the
		// drawable must be a BitmapDrawable by now or the cast throws.
		Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		imageView.setImageBitmap(BitmapBlur.stackBlur(bitmap, 1.0F, 25));
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}
}
