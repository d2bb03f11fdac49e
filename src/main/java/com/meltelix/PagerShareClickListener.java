/*
 * Opens the post's options dialog from the pager's menu button. It passes share text made of the
 * title, a newline and a link built from the post id, along with the action bar and font size
 * layouts, the title, the id and the "Pager" tag.
 */
package com.meltelix;

import android.view.View;
import android.widget.LinearLayout;

class PagerShareClickListener implements View.OnClickListener
    {
        private final int position;
        private final LinearLayout contentLayout;
        private final LinearLayout fontSizeLayout;
        final ContentPagerAdapter pagerAdapter;

        PagerShareClickListener(ContentPagerAdapter PA, int position, LinearLayout contentLayout, LinearLayout fontSizeLayout)
        {
            this.pagerAdapter=PA;
            this.position = position;
            this.contentLayout = contentLayout;
            this.fontSizeLayout = fontSizeLayout;
        }

        public void onClick(View view)
        {
            // studyMode 0 means day, so nightMode becomes false; the flag is stored on the adapter
            // before the dialog call reads it.
            if (config.studyMode==0) {
                pagerAdapter.nightMode = false;
            } else {
                pagerAdapter.nightMode=true;
            }
            config.showOptionsDialog(pagerAdapter.nightMode, (String) pagerAdapter.titles.get(this.position) + "\n" + "http://media-site.example/" + "?p=" + ((String) pagerAdapter.postIds.get(this.position)), this.contentLayout, this.fontSizeLayout, (String) pagerAdapter.titles.get(this.position), (String) pagerAdapter.postIds.get(this.position), Boolean.valueOf(false), "Pager");
        }
    }
