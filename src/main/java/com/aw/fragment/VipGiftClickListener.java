/*
 * Starts a gift-bag claim through GiftBagManager with the cart's activity, passing true, and sends
 * the result to a VipGiftCallback that reaches back to this listener's fragment.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.activity.user.vip.giftbag.GiftBagManager;

// 领取礼包点击事件
class VipGiftClickListener implements View.OnClickListener {
    final CartFragment fragment;

    VipGiftClickListener(CartFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        GiftBagManager.getInstance().requestReceiveGift(fragment.getActivity(), true, new VipGiftCallback(this));
    }
}
