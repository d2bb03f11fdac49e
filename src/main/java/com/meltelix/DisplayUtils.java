/*
 * Converts dp to whole pixels using the display density, truncating the result: 3 dp at density
 * 1.5 gives 4 px.
 */
package com.meltelix;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtils {

    public static int dpToPx(Resources res, int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
