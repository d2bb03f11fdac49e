/*
 * A ScrollView that ignores child focus requests whenever the newly focused view is a WebView.
 */
package com.meltelix;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

public class ScrollViewCustom extends ScrollView {

    public ScrollViewCustom(Context context) {
        super(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // ScrollView's own handling, which scrolls the focused view into sight, then does not run.
        if (!(focused instanceof WebView)) {
            super.requestChildFocus(child, focused);
        }
    }
}
