/*
 * Turns the claim response into a GiftReceiveCallback result. It reports success only when the
 * server code is successful and a parsed result bean exists. Otherwise it reports failure, and
 * uses a fixed "trial already used" message when local login state shows the seven-day membership
 * was already received.
 */
package com.aw.activity.user.vip.giftbag;

import android.app.Activity;

import com.aw.activity.user.vip.giftbag.GiftBagManager.GiftReceiveCallback;
import com.aw.request.api.gift_bag.ApiReceiveGiftBag;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.login.LoginUtils;
import com.lidroid.xutils.util.LogUtils;

class ReceiveGiftRequestCallback implements ApiRequestCallback {
    final GiftBagManager manager;
    final ApiReceiveGiftBag api;
    final GiftReceiveCallback callback;
    final Activity activity;

    ReceiveGiftRequestCallback(GiftBagManager manager, ApiReceiveGiftBag api, GiftReceiveCallback callback, Activity context) {
        this.manager = manager;
        this.api = api;
        this.callback = callback;
        this.activity = context;
    }

    @Override
    public void success(String result) {
        if (api.isSuccessCode()) {

            // A success code with no parsed bean is reported as a failure with a parse message, so
            // onSuccess never receives null.
            if (api.getResultBean() != null) {
                callback.onSuccess(api.getResultBean());
            } else {
                callback.onFailed("访问成功，数据解析失败");
            }

        } else {
            // Reads local login state through the activity that was passed to requestReceiveGift.
            if (LoginUtils.isSevenDaysVip(activity)) {
                callback.onFailed("抱歉，您已经享受过会员体验了");
            } else {
                callback.onFailed(api.getStatusMsg());
            }
        }
    }

    @Override
    public void fail(String message) {
        callback.onFailed(message);
        LogUtils.i("wq 0612 领取大礼包失败msg：" + message);
    }
}
