package com.aw.activity.web.interfaces;

/**
 * 新人专享
 *
 */

public interface NewestVipEnjoyInterface {

    /**
     * 判断是否领取免费VIP
     *
     * @return 1是   0否
     */
    int isReceiveFreeVipState();

}
