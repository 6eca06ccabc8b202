/*
 * Declares queries about the current user's id, login and VIP state.
 */
package com.aw.activity.web.interfaces;

public interface UserInfoInterface {
    /**
     * 获取用户ID
     */
    String getUserID();

    /**
     * 是否登录
     */
    int isLogin();

    /**
     * 是否是vip
     */
    int isVip();
}
