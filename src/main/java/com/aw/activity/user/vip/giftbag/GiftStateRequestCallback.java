/*
 * Processes the gift-bag status response. On a success code it saves the raw week, cloth ticket
 * and year states through the manager, then reports each received flag to the caller's callback in
 * a fixed order: cloth ticket, week, year. A non-success code and a transport failure both end in
 * onError.
 */
package com.aw.activity.user.vip.giftbag;

import com.aw.activity.user.vip.giftbag.GiftBagManager.GiftStateCallback;
import com.aw.request.api.gift_bag.ApiGiftBagState;
import com.aw.request.interfaces.ApiRequestCallback;
import com.lidroid.xutils.util.LogUtils;

class GiftStateRequestCallback implements ApiRequestCallback {
    final GiftBagManager manager;
    final ApiGiftBagState api;
    final GiftStateCallback callback;

    GiftStateRequestCallback(GiftBagManager manager, ApiGiftBagState api, GiftStateCallback callback) {
        this.manager = manager;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void success(String result) {
        LogUtils.i("wq 0728 检查礼包状态：" + result);
        LogUtils.i("wq 0728 api.getGiftBagStateBean():" + api.getGiftBagStateBean());

        // This null check only guards the toString call in the log line.
        if (api.getGiftBagStateBean() != null) {
            LogUtils.i("wq 0728 api.getGiftBagStateBean():" + api.getGiftBagStateBean().toString());
        }

        if (api.isSuccessCode()) {
            int weekVipState = api.getGiftBagStateBean().getSevendaysvip_state();
            int clothTicketState = api.getGiftBagStateBean().getAgent_newmem_amount();
            int yearVipState = api.getGiftBagStateBean().getAgent_send_vip();
            // Saving happens before the callbacks, so listeners that read stored login state
            // already see the new values. getInstance returns the same singleton that the manager
            // field holds.
            GiftBagManager.getInstance().saveGiftBagState(Integer.valueOf(weekVipState), Integer.valueOf(clothTicketState),
                    Integer.valueOf(yearVipState));

            // These boolean flags come from the API object's own checks, not from the integers
            // saved above.
            callback.onClothTicketState(api.isReceivedClothTicket());
            callback.onFreeWeekVipState(api.isReceivedFreeWeekVip());
            callback.onFreeYearVipState(api.isReceivedFreeYearVip());
        } else {
            // The server's status message is passed on as the error text.
            callback.onError(api.getStatusMsg());
        }
    }

    @Override
    public void fail(String message) {
        LogUtils.i("wq 0728 检查礼包状态fail：" + message);
        callback.onError(message);
    }
}
