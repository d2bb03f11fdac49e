/*
 * Click handler that sets the shared category filter to "all"; it does not reload the post list
 * itself.
 */
package com.meltelix;

import android.view.View;

class AllCategoryClickListener implements View.OnClickListener {
    final pageslist pageslist;

    AllCategoryClickListener(final pageslist _pageslist) {
        pageslist = _pageslist;
    }

    public void onClick(View v) {
        config.categoryId = "all";
    }
}
