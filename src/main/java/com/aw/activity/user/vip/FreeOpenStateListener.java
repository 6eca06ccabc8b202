/*
 * Receives gift-bag status results for the free membership screen. It remembers whether the cloth
 * ticket and the free week membership have been received, and recomputes the button's visibility
 * after each update. The free-year state is accepted but ignored, and errors only show a toast.
 */
package com.aw.activity.user.vip;

import com.aw.activity.user.vip.giftbag.GiftBagManager.GiftStateCallback;
import com.aw.util.ToastUtil;

class FreeOpenStateListener implements GiftStateCallback {

    final FreeOpenVipActivity activity;

    boolean clothTicketReceived;
    boolean freeWeekVipReceived;

    FreeOpenStateListener(FreeOpenVipActivity activity) {
        this.activity = activity;
        // 默认是false
        clothTicketReceived = false;
        freeWeekVipReceived = false;
    }

    /**
     * The button is hidden only once both items are received. For example, with the ticket true
     * and the week still false, it stays visible.
     */
    private void refreshVisibility() {
        // 两项都已领取时隐藏按钮
        if (clothTicketReceived && freeWeekVipReceived) {
            activity.setFreeVipVisible(false);
        } else {
            activity.setFreeVipVisible(true);
        }
    }

    @Override
    public void onClothTicketState(boolean received) {
        clothTicketReceived = received;
        refreshVisibility();
    }

    @Override
    public void onFreeWeekVipState(boolean received) {
        freeWeekVipReceived = received;
        refreshVisibility();
    }

    @Override
    public void onFreeYearVipState(boolean received) {
    }


    @Override
    public void onError(String msg) {
        ToastUtil.showToast("检查礼包状态失败：" + msg);
    }
}
