/*
 * Keeps link navigation inside the goods WebView: each requested URL is loaded in the same view.
 */
package com.aw.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsWebViewClient extends WebViewClient {
    final GoodsFragment owner;
    GoodsWebViewClient(GoodsFragment goodsFragment) {
        owner = goodsFragment;
    }
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView that the load was handled here.
        return true;
    }
}
