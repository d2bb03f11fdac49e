/*
 * Opens the shared options dialog for the current single page. It passes a flag taken from the
 * study mode and share text built from the page title and link.
 */
package com.meltelix;

import android.view.View;
import android.widget.LinearLayout;

class SharePageClickListener implements View.OnClickListener {
    final singlePage owner;
    private final LinearLayout contentLayout;
    private final LinearLayout menuLayout;

    SharePageClickListener(singlePage page, LinearLayout menuLayout, LinearLayout contentLayout) {
        owner = page;
        this.menuLayout = menuLayout;
        this.contentLayout = contentLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // offlineFlag follows the study mode: zero gives false, any other value gives true. It
        // becomes the dialog's first argument.
        if (config.studyMode == 0) {
            owner.offlineFlag = false;
        } else {
            owner.offlineFlag = true;
        }
        // Share text example: title "X" and link 42 give "X", a newline, then the site address
        // ending in ?p=42.
        config.showOptionsDialog(owner.offlineFlag, config.pageTitle + "\n" + "http://tunebox.example/" + "?p=" + config.pageLink, menuLayout, contentLayout, config.pageTitle, config.pageLink, Boolean.valueOf(false), "Single");
    }
}
