/*
 * Runs a text search from the search dialog: it clears the category, stores the encoded input as
 * the query, closes the dialog and reloads posts.
 */
package com.meltelix;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SearchDialogOkListener implements View.OnClickListener {
    final rightmenu owner;
    private final Dialog dialog;
    private final EditText input;

    SearchDialogOkListener(rightmenu rightMenu, EditText editText, Dialog dialog) {
        owner = rightMenu;
        input = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Clearing the category mirrors the category listeners clearing the query, so only one
        // filter is set at a time.
        config.categoryId = "";
        config.searchQuery = singlePage.encodeQueryValue(input.getText().toString());
        dialog.dismiss();
        pageslist.refreshPosts();
    }
}
