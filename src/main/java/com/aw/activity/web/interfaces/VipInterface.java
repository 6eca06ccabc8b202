/*
 * Declares one action: claiming a free VIP membership for the user.
 */
package com.aw.activity.web.interfaces;

public interface VipInterface {
    /**
     * 领取免费会员VIP
     */
    void receiveFreeVip();
}
