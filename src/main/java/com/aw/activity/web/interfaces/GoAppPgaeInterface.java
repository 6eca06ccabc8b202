/*
 * Declares the calls a web page's script can make, marked @JavascriptInterface, to open app
 * screens.
 */
package com.aw.activity.web.interfaces;

import android.webkit.JavascriptInterface;

/**
 * 跳到app目标页面
 */

public interface GoAppPgaeInterface {
    /**
     * 跳转到APP新人专享商品详情页面
     *
     * @param goodId 商品id
     */
    @JavascriptInterface
    void goAppNewestVipEnjoyGoodsDetail(String goodId);

    @JavascriptInterface
    void goAppBuyYearVip();
}
