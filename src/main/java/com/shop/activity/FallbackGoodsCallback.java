/*
 * Handles the ApiFallbackGoods reply for RefundProgressActivity. success() chooses one of three
 * outcomes from the request object's state, not from the str argument: show the goods, toast a
 * parse failure with the raw text, or toast the status message. Every path through success() and
 * fail() then stops the refresh indicator.
 */
package com.shop.activity;

import com.aw.request.api.order.ApiFallbackGoods;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class FallbackGoodsCallback implements ApiRequestCallback {

    final RefundProgressActivity activity;
    final ApiFallbackGoods goods;

    FallbackGoodsCallback(RefundProgressActivity refundProgressActivity, ApiFallbackGoods apiFallbackGoods) {
        activity = refundProgressActivity;
        goods = apiFallbackGoods;
    }

    @Override
    public void success(String str) {
        // A success code alone is not enough: the bean list must also be non-null, otherwise the
        // raw reply is toasted as a parse failure.
        if (goods.isSuccessCode()) {
            if (goods.getFallbackGoodsBeans() != null) {
                activity.showGoodsProgress(goods.getFallbackGoodsBeans());
            } else {
                ToastUtil.showToast("获取退换货信息解析失败："
                        + str.toString());
            }
        } else {
            ToastUtil.showToast("获取退换货信息失败："
                    + goods.getStatusMsg());
        }
        // Runs after all three branches, so the spinner never stays on once a reply arrives.
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast("获取退换货信息失败："
                + msg);
        activity.refreshLayout.setRefreshing(false);
    }
}
