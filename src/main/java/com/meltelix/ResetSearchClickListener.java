/*
 * Right-menu click handler that clears the search, restores the default category id, scrolls the
 * grid to the top, closes the slide menu and reloads the posts.
 */
package com.meltelix;

import android.view.View;

class ResetSearchClickListener implements View.OnClickListener {
    final rightmenu rightMenu;

    ResetSearchClickListener(final rightmenu _rightMenu) {
        rightMenu = _rightMenu;
    }

    public void onClick(View v) {
        pageslist.postGrid.setSelection(0);
        config.searchQuery = "";
        config.categoryId = "92494";
        main.slideMenu.toggle(true);
        pageslist.refreshPosts();
    }
}
