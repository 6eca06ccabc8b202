/*
 * Handles the order-detail request for OrderDetailActivity. It reads the parsed result from the
 * ApiOrderDetail it was built with, not from the raw string. It shows the orders or a toast. When
 * started by pull-to-refresh, it stops the refresh spinner on every path.
 */
package com.aw.fragment.account;

import com.aw.request.api.order.ApiOrderDetail;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.util.LogUtils;

class OrderDetailLoadCallback implements ApiRequestCallback {
    final OrderDetailActivity activity;
    /**
     * Same request object that performed the call; success() reads its status and entities.
     */
    final ApiOrderDetail detail;
    /**
     * True only for pull-to-refresh loads, which need the spinner turned off.
     */
    final boolean refresh;

    OrderDetailLoadCallback(OrderDetailActivity activity, ApiOrderDetail detail, boolean refresh) {
        this.activity = activity;
        this.detail = detail;
        this.refresh = refresh;
    }

    @Override
    public void success(String str) {
        LogUtils.i("zk 0718 发送的pay_sn：" + this.activity.paySn);
        LogUtils.i("zk 0718 获取订单信息:" + str);
        // Both a success code and a non-null entity list are required. A success code with null
        // entities also ends in the failure toast.
        if (this.detail.isSuccessCode() && this.detail.getOrderListEntities() != null) {
            this.activity.showOrder(this.detail.getOrderListEntities());
        } else {
            ToastUtil.showToast("获取订单失败：" + this.detail.getStatusMsg());
        }
        // The spinner stops after either branch above.
        if (this.refresh) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void fail(String str) {
        ToastUtil.showToast("获取订单失败：" + str);
        if (this.refresh) {
            this.activity.refreshLayout.setRefreshing(false);
        }
    }
}
