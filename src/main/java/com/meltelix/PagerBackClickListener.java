/*
 * Back button of the content pager: finishes config.currentActivity with a fade in place of the
 * default closing animation. The stored pagerAdapter is not read.
 */
package com.meltelix;

import android.view.View;

class PagerBackClickListener implements View.OnClickListener
    {
        final ContentPagerAdapter pagerAdapter;

        PagerBackClickListener(ContentPagerAdapter pagerAdapter)
        {
            this.pagerAdapter = pagerAdapter;
        }

        public void onClick(View view)
        {
            config.currentActivity.finish();
            // Must come right after finish() to replace that activity's closing transition.
            config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
