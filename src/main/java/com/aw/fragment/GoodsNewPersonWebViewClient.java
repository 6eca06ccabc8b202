/*
 * Keeps navigation inside the WebView by loading each requested URL into the same view and
 * returning true, which marks the load as handled.
 */
package com.aw.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsNewPersonWebViewClient extends WebViewClient {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonWebViewClient(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
