/*
 * Closes the font size panel when its OK button is tapped. The current config.fontSize is saved,
 * the panel is hidden with its controls disabled, and the action bar returns, enabled, with the
 * comedown layout animation.
 */
package com.meltelix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

class FontSizeOkClickListener implements View.OnClickListener
    {
        private final LinearLayout fontSizeLayout;
        private final LinearLayout actionBarLayout;
        final ContentPagerAdapter pagerAdapter;

        FontSizeOkClickListener(ContentPagerAdapter PA, LinearLayout fontSizeLayout, LinearLayout actionBarLayout)
        {
            this.pagerAdapter=PA;
            this.fontSizeLayout = fontSizeLayout;
            this.actionBarLayout = actionBarLayout;
        }

        public void onClick(View view)
        {
            config.saveFontSize(config.fontSize);
            // The panel's children are disabled as well as hidden so they take no input; the
            // action bar gets the reverse treatment.
            config.setChildrenEnabled(this.fontSizeLayout, false);
            this.fontSizeLayout.setVisibility(View.GONE);
            this.actionBarLayout.setVisibility(View.VISIBLE);
            config.setChildrenEnabled(this.actionBarLayout, true);
            Animation animation = AnimationUtils.loadAnimation(config.appContext, R.anim.comedown);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            this.actionBarLayout.setLayoutAnimation(controller);
        }
    }
