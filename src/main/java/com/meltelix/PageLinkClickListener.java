/*
 * When tapped, opens the content page for one slider entry. It passes the page index, the
 * adapter's post id as "link" and the entry's title, then fades between activities.
 */
package com.meltelix;

import android.content.Intent;
import android.view.View;

class PageLinkClickListener implements View.OnClickListener {
    private final int pageIndex;
    final SliderPagerAdapter sliderAdapter;

    PageLinkClickListener(SliderPagerAdapter sliderAdapter, int pageIndex) {
        this.sliderAdapter = sliderAdapter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(config.appContext, contentpage.class);
        intent.putExtra("pagenumberme", pageIndex);
        intent.putExtra("menuexist", true);
        // The id and title are read from the adapter at click time, not at creation, so its lists
        // must still hold this index.
        intent.putExtra("link", (String) sliderAdapter.postIds.get(pageIndex));
        intent.putExtra("title", (String) sliderAdapter.titles.get(pageIndex));

        config.currentActivity.startActivity(intent);
        config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
