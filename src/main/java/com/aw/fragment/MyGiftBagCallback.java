/*
 * Handles a gift-bag claim made from MyFragment. Success reads get_sevendaysvip and
 * get_newmem_amount from the result bean and opens GiftRedEnvelopeActivity with both values.
 * Failure shows the given message as a toast.
 */
package com.aw.fragment;

import com.aw.activity.user.gift.GiftRedEnvelopeActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.ToastUtil;

class MyGiftBagCallback implements GiftBagManager.GiftReceiveCallback {
    final MyFragment fragment;

    MyGiftBagCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ReceiveGiftBagResultBean receiveGiftBagResultBean) {
        int get_sevendaysvip = receiveGiftBagResultBean.getGet_sevendaysvip();
        int get_newmem_amount = receiveGiftBagResultBean.getGet_newmem_amount();
        GiftRedEnvelopeActivity.start(fragment.getActivity(), get_sevendaysvip, get_newmem_amount);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(msg);
    }
}
