package com.meltelix;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Blurs the image view's current drawable once loading completes.
 */
class BlurImageLoadingListener extends com.b.a.b.f.c
{
	private final ImageView imageView;

	BlurImageLoadingListener(ImageView iv)
	{
		imageView = iv;
	}

	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b failReason)
	{
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage)
	{
		// Reads the bitmap back from the view rather than the loaded bitmap, so the drawable must
		// be a BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
		// Blur is at full scale with radius 25.
		imageView.setImageBitmap(BitmapBlur.stackBlur(bitmap, 1.0F, 25));
	}

	@Override
	public void a(String imageUri, View view)
	{
	}
}
