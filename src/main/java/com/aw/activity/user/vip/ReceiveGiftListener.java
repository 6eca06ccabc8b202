/*
 * Handles the outcome of claiming the gift bag. On success it opens the red envelope screen with
 * the seven-day membership and new-member amount values from the result, then closes the free
 * membership screen. On failure it shows a toast with the message.
 */
package com.aw.activity.user.vip;

import com.aw.activity.user.gift.GiftRedEnvelopeActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager.GiftReceiveCallback;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.ToastUtil;

class ReceiveGiftListener implements GiftReceiveCallback {

    final FreeOpenVipActivity activity;

    ReceiveGiftListener(FreeOpenVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReceiveGiftBagResultBean resultBean) {
        int get_sevendaysvip = resultBean.getGet_sevendaysvip();
        int get_newmem_amount = resultBean.getGet_newmem_amount();

        GiftRedEnvelopeActivity.start(activity.This, get_sevendaysvip, get_newmem_amount);

        // Finishing after starting the next screen removes the claim screen from the back stack.
        activity.finish();
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast("领取大礼包失败:" + msg);
    }
}
