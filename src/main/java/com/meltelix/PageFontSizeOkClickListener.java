package com.meltelix;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

class PageFontSizeOkClickListener implements View.OnClickListener {
    final singlePage owner;
    private final LinearLayout contentLayout;
    private final LinearLayout menuLayout;

    PageFontSizeOkClickListener(singlePage page, LinearLayout menuLayout, LinearLayout contentLayout) {
        owner = page;
        this.menuLayout = menuLayout;
        this.contentLayout = contentLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        config.saveFontSize(config.fontSize);
        config.setChildrenEnabled(menuLayout, false);
        menuLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        config.setChildrenEnabled(contentLayout, true);
        Animation loadAnimation = AnimationUtils.loadAnimation(config.appContext, R.anim.comedown);
        contentLayout.setLayoutAnimation(new LayoutAnimationController(loadAnimation));
    }
}
