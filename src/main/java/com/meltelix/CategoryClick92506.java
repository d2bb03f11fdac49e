/*
 * Makes category 92506 the post filter when its menu entry is clicked, then reloads the post list.
 */
package com.meltelix;

import android.view.View;

class CategoryClick92506 implements View.OnClickListener {
    final rightmenu owner;

    CategoryClick92506(rightmenu rightMenu) {
        owner = rightMenu;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        pageslist.postGrid.setSelection(0);
        // Search and category act as exclusive filters here, just as the search dialog clears the
        // category.
        config.searchQuery = "";
        config.categoryId = "92506";
        main.slideMenu.close(true);
        pageslist.refreshPosts();
    }
}
