/*
 * Click handler that closes a dialog and swaps one layout for another. The old layout is disabled
 * and hidden; the new one is shown, enabled and given the comedown layout animation.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

class LayoutSwitchClickListener implements OnClickListener
{
	private final Dialog dialog;
	private final LinearLayout hiddenLayout;
	private final LinearLayout shownLayout;

	LayoutSwitchClickListener(Dialog ld, LinearLayout hide, LinearLayout show)
	{
		dialog = ld;
		hiddenLayout = hide;
		shownLayout = show;
	}

	public void onClick(View v)
	{
		dialog.dismiss();

		// Children are disabled before hiding and enabled only after showing, so neither layout
		// takes input while it is hidden.
		config.setChildrenEnabled(hiddenLayout, false);
		hiddenLayout.setVisibility(LinearLayout.GONE);

		shownLayout.setVisibility(LinearLayout.VISIBLE);
		config.setChildrenEnabled(shownLayout, true);

		Animation animation = AnimationUtils.loadAnimation(config.appContext,
												R.anim.comedown);
		LayoutAnimationController controller = new LayoutAnimationController(
								animation);
		shownLayout.setLayoutAnimation(controller);
	}
}
