/*
 * Handles a category row's show-posts toggle. It starts a ShowPostsCatsUpdater on its own thread
 * for the item's link, then records the toggle's checked state on the item.
 */
package com.meltelix;

import android.view.View;

class CategoryShowPostsToggleListener implements View.OnClickListener {

    private final CategoryItem item;
    final CategoryViewHolder row;

    CategoryShowPostsToggleListener(final CategoryViewHolder row, final CategoryItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ShowPostsCatsUpdater updater = new ShowPostsCatsUpdater();
        updater.setCategoryName(item.link);
        updater.start();
        item.showPostsEnabled = row.showPostsToggle.isChecked();
    }
}
