package com.meltelix;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loading callback that ignores failure, completion and start.
 */
class EmptyImageLoadingListener extends com.b.a.b.f.c
{
	@Override
	public void a(String imageUri, View view, com.b.a.b.a.b failReason)
	{
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage)
	{
	}

	@Override
	public void a(String imageUri, View view)
	{
	}
}
