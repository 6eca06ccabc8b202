/*
 * Handles the result of a cart gift-bag claim. Success dismisses the cart popup if it is showing
 * and refreshes the cart adapter. Failure shows the reason in a toast.
 */
package com.aw.fragment;

import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.request.bean.gift_bag.ReceiveGiftBagResultBean;
import com.aw.util.ToastUtil;

class VipGiftCallback implements GiftBagManager.GiftReceiveCallback {
    final VipGiftClickListener parent;

    VipGiftCallback(VipGiftClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ReceiveGiftBagResultBean bean) {
        if (parent.fragment.popupWindow != null && parent.fragment.popupWindow.isShowing()) {
            parent.fragment.popupWindow.dismiss();
        }
        parent.fragment.cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast("领取失败：" + msg);
    }
}
