/*
 * Blurs a scaled copy of a bitmap with a two-pass stack blur. A horizontal pass writes separate
 * red, green and blue arrays, then a vertical pass writes back into the pixel array and keeps each
 * pixel's alpha. Each pass slides a window of 2*radius+1 pixels whose weights rise linearly toward
 * the center. It updates running sums at each step instead of re-summing the window. At the image
 * edges it repeats the border pixel.
 */
package com.meltelix;

import android.graphics.Bitmap;
import android.util.Log;

public class BitmapBlur
{
	// Stack blur of a scaled copy of the bitmap; returns null when radius < 1.
	public static Bitmap stackBlur(Bitmap sentBitmap, float scale, int radius)
	{
		int width;
		int height;
		int wm;
		int hm;
		int wh;
		int div;
		int p;
		int x;
		int rsumr;
		int rsumb;
		int rsumg;
		int gsumr;
		int gsumb;
		int gsumg;
		int bsumr;
		int bsumb;
		int bsumg;
		int stackpointer;
		int stackstart;
		int yw;
		int yi;
		int yp;
		int y;
		int divsum;
		int rbs;
		int[][] stack;
		int[] dv;

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth() * scale), Math.round(sentBitmap.getHeight() * scale), false);
		// copy(..., true) returns a mutable bitmap, which setPixels at the end requires; for
		// example, scale 0.5 on a 400x300 input blurs a 200x150 result.
		Bitmap bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);

		if (radius < 1)
		{
			return (null);
		}

		width = bitmap.getWidth();
		height = bitmap.getHeight();
		int[] pix = new int[width * height];
		Log.e("pix", width + " " + height + " " + pix.length);
		bitmap.getPixels(pix, 0, width, 0, 0, width, height);

		wm = width - 1;
		hm = height - 1;
		wh = width * height;
		div = radius + radius + 1;

		int r[] = new int[wh];
		int g[] = new int[wh];
		int b[] = new int[wh];

		// Sized to the larger dimension because the horizontal pass stores column lookaheads in it
		// and the vertical pass reuses it for row offsets.
		int vmin[] = new int[Math.max(width, height)];

		// divsum is the sum of the weights r1-|i|. Radius 2 gives div 5, weights 1,2,3,2,1 and
		// divsum 9, so dv turns any weighted sum up to 255*9 into its average with one table
		// lookup.
		divsum = (div + 1) >> 1;
		divsum *= divsum;
		dv = new int[256 * divsum];

		for (x = 0; x < 256 * divsum; x++)
		{
			dv[x] = (x / divsum);
		}

		yw = yi = 0;
		stack = new int[div][3];
		int r1 = radius + 1;

		for (y = 0; y < height; y++)
		{
			// The ...r trio holds the weighted total per channel, the ...b trio sums the entries
			// right of center (i > 0), and the ...g trio sums those at or left of center.
			rsumr = gsumr = bsumr = rsumb = gsumb = bsumb = rsumg = gsumg = bsumg = 0;
			for (int i = -radius; i <= radius; i++)
			{
				// The index is clamped to 0..wm, so the positions left of the row start all repeat
				// its first pixel.
				p = pix[yi + Math.min(wm, Math.max(i, 0))];
				int[] sir1 = stack[i + radius];
				sir1[0] = (p & 0xff0000) >> 16;
				sir1[1] = (p & 0x00ff00) >> 8;
				sir1[2] = (p & 0x0000ff);
				rbs = r1 - Math.abs(i);
				rsumr += sir1[0] * rbs;
				gsumr += sir1[1] * rbs;
				bsumr += sir1[2] * rbs;
				if (i > 0)
				{
					rsumb += sir1[0];
					gsumb += sir1[1];
					bsumb += sir1[2];
				}
				else
				{
					rsumg += sir1[0];
					gsumg += sir1[1];
					bsumg += sir1[2];
				}
			}
			stackpointer = radius;

			for (x = 0; x < width; x++)
			{

				r[yi] = dv[rsumr];
				g[yi] = dv[gsumr];
				b[yi] = dv[bsumr];

				// Each step drops the left half from the total and evicts the oldest stack entry.
				// It loads the pixel radius+1 ahead into that slot and adds the new right half. It
				// then moves the new center entry from the right half into the left half.
				rsumr -= rsumg;
				gsumr -= gsumg;
				bsumr -= bsumg;

				stackstart = stackpointer - radius + div;
				int[] sir2 = stack[stackstart % div];

				rsumg -= sir2[0];
				gsumg -= sir2[1];
				bsumg -= sir2[2];

				// The clamped lookahead column depends only on x, so it is computed on the first
				// row and reused for every later row.
				if (y == 0)
				{
					vmin[x] = Math.min(x + radius + 1, wm);
				}
				p = pix[yw + vmin[x]];

				sir2[0] = (p & 0xff0000) >> 16;
				sir2[1] = (p & 0x00ff00) >> 8;
				sir2[2] = (p & 0x0000ff);

				rsumb += sir2[0];
				gsumb += sir2[1];
				bsumb += sir2[2];

				rsumr += rsumb;
				gsumr += gsumb;
				bsumr += bsumb;

				stackpointer = (stackpointer + 1) % div;
				int[] sir = stack[(stackpointer) % div];

				rsumg += sir[0];
				gsumg += sir[1];
				bsumg += sir[2];

				rsumb -= sir[0];
				gsumb -= sir[1];
				bsumb -= sir[2];

				yi++;
			}
			yw += width;
		}
		for (x = 0; x < width; x++)
		{
			rsumr = gsumr = bsumr = rsumb = gsumb = bsumb = rsumg = gsumg = bsumg = 0;
			// yp starts radius rows above the top, and max(0, yp) repeats row 0 for those
			// positions; the i < hm test stops yp at the last row when the image is shorter than
			// the window.
			yp = -radius * width;
			for (int i = -radius; i <= radius; i++)
			{
				yi = Math.max(0, yp) + x;

				int[] sir = stack[i + radius];

				sir[0] = r[yi];
				sir[1] = g[yi];
				sir[2] = b[yi];

				rbs = r1 - Math.abs(i);

				rsumr += r[yi] * rbs;
				gsumr += g[yi] * rbs;
				bsumr += b[yi] * rbs;

				if (i > 0)
				{
					rsumb += sir[0];
					gsumb += sir[1];
					bsumb += sir[2];
				}
				else
				{
					rsumg += sir[0];
					gsumg += sir[1];
					bsumg += sir[2];
				}

				if (i < hm)
				{
					yp += width;
				}
			}
			yi = x;
			stackpointer = radius;
			for (y = 0; y < height; y++)
			{
				// Alpha comes from the original pixel; only the color channels come from the
				// blurred sums.
				pix[yi] = (0xff000000 & pix[yi]) | (dv[rsumr] << 16) | (dv[gsumr] << 8) | dv[bsumr];

				rsumr -= rsumg;
				gsumr -= gsumg;
				bsumr -= bsumg;

				stackstart = stackpointer - radius + div;
				int[] sir3 = stack[stackstart % div];

				rsumg -= sir3[0];
				gsumg -= sir3[1];
				bsumg -= sir3[2];

				if (x == 0)
				{
					// Holds row offsets here, min(y + r1, hm) * width, filled only while the first
					// column is processed.
					vmin[y] = Math.min(y + r1, hm) * width;
				}
				p = x + vmin[y];

				sir3[0] = r[p];
				sir3[1] = g[p];
				sir3[2] = b[p];

				rsumb += sir3[0];
				gsumb += sir3[1];
				bsumb += sir3[2];

				rsumr += rsumb;
				gsumr += gsumb;
				bsumr += bsumb;

				stackpointer = (stackpointer + 1) % div;
				int sir2[] = stack[stackpointer];

				rsumg += sir2[0];
				gsumg += sir2[1];
				bsumg += sir2[2];

				rsumb -= sir2[0];
				gsumb -= sir2[1];
				bsumb -= sir2[2];

				yi += width;
			}
		}
		Log.e("pix", width + " " + height + " " + pix.length);
		bitmap.setPixels(pix, 0, width, 0, 0, width, height);

		return (bitmap);
	}
}
