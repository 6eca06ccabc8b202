package com.aw.activity.web.interfaces;

/**
 * 跳转到web页面
 *
 */

public interface GoWebPageInterface {
    /**
     * 打开web页面，传递title和url
     *
     * @param title 页面标题
     * @param url   页面地址
     */
    void goWebPage(String title, String url);
}
