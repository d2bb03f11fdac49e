/*
 * WebViewClient bound to its singlePage, using only the default behavior.
 */
package com.meltelix;

import android.webkit.WebViewClient;

class SinglePageWebClient extends WebViewClient {
    final singlePage owner;

    SinglePageWebClient(singlePage page) {
        owner = page;
    }
}
