/*
 * Confirms a font-size choice on a single page. It saves whatever config.fontSize holds at the
 * moment of the tap, then disables and hides the font-size bar. After that it shows and re-enables
 * the action bar with the comedown layout animation.
 */
package com.meltelix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

class PageFontSizeOkClickListener implements View.OnClickListener {
    final singlePage owner;
    private final LinearLayout actionBarLayout;
    private final LinearLayout fontSizeLayout;

    PageFontSizeOkClickListener(singlePage page, LinearLayout fontSizeLayout, LinearLayout actionBarLayout) {
        owner = page;
        this.fontSizeLayout = fontSizeLayout;
        this.actionBarLayout = actionBarLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        config.saveFontSize(config.fontSize);
        config.setChildrenEnabled(fontSizeLayout, false);
        fontSizeLayout.setVisibility(View.GONE);
        actionBarLayout.setVisibility(View.VISIBLE);
        config.setChildrenEnabled(actionBarLayout, true);
        // The controller is set after the bar becomes visible, and the animation plays on the
        // bar's next layout pass.
        Animation loadAnimation = AnimationUtils.loadAnimation(config.appContext, R.anim.comedown);
        actionBarLayout.setLayoutAnimation(new LayoutAnimationController(loadAnimation));
    }
}
