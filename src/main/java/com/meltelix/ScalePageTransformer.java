/*
 * ViewPager transformer that shrinks pages within one page of center to no less than 0.85 scale
 * and shifts them sideways to offset the shrink. Pages farther out are left unchanged.
 */
package com.meltelix;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer
{
  @Override
  public void transformPage(View view, float position)
  {
    int pageWidth = view.getWidth();
    int pageHeight = view.getHeight();

    if (position < -1)
    {
      // [-Infinity,-1)
      // This page is way off-screen to the left.
    }
    else if (position <= 1)
    {
      // Example: at position 0.5 the scale is max(0.85, 0.5) = 0.85. For a 1000x1600 page that
      // gives vertMargin 120 and horzMargin 75, so translationX is -75 + 60 = -15.
      float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
      float vertMargin = pageHeight * (1 - scaleFactor) / 2;
      float horzMargin = pageWidth * (1 - scaleFactor) / 2;
      if (position < 0)
      {
        view.setTranslationX(horzMargin - vertMargin / 2);
      }
      else
      {
        view.setTranslationX(-horzMargin + vertMargin / 2);
      }
      view.setScaleX(scaleFactor);
      view.setScaleY(scaleFactor);
    }
    else
    {
      // (1,+Infinity]
      // This page is way off-screen to the right.
    }
  }
}
