package com.meltelix;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
    {
        final ContentPagerAdapter pagerAdapter;

        BackClickListener2(ContentPagerAdapter PA)
        {
            this.pagerAdapter = PA;
        }

        public void onClick(View view)
        {
            config.currentActivity.finish();
            config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
