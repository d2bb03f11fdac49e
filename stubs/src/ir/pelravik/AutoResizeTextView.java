package ir.pelravik;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's self-shrinking text view: a plain TextView; its text keeps the size it is given.
 */
public class AutoResizeTextView extends TextView {
	public AutoResizeTextView(Context context) {
		super(context);
	}

	public int getResizedLineCount() {
		return getLineCount();
	}
}
