package ir.pelravik;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's rounded image view: a plain ImageView; its corners stay square.
 */
public class RoundedImageView extends ImageView {
	public RoundedImageView(Context context) {
		super(context);
	}

	public void setCornerRadius(float radius) {
	}
}
