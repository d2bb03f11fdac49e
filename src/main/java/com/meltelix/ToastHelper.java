/*
 * Shows a custom toast built from the toast layout near the bottom of the screen, for a long or
 * short duration. It is styled with the app's theme colour or gradient, its text colour and its
 * font.
 */
package com.meltelix;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper
{
	public static void showToast(final Context context, String text,
								boolean isLong)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent leaves the layout unattached; the Toast takes it as its
		// view below.
		View layout = inflater.inflate(R.layout.toast_layout, null);
		LinearLayout lLay = (LinearLayout)layout.findViewById(R.id.ToastBox);

		// "noshow" means a plain theme colour instead of a gradient
		if (config.themeColorGradient.equals("noshow"))
		{
			lLay.setBackgroundColor(config.themeColor);
		}
		else
		{
			config.setGradientBackground(lLay, config.gradientStartColor,
							config.gradientEndColor);
		}

		TextView textView = (TextView)layout.findViewById(R.id.toast_text);
		textView.setText(text);
		textView.setTextColor(config.textColor);
		textView.setTypeface(config.iranSansFont);

		textView.setTextColor(config.textColor);

		Toast toast = new Toast(context);
		// Bottom gravity with a 50-pixel y offset lifts the toast above the screen edge.
		toast.setGravity(Gravity.BOTTOM, 0, 50);
		toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
