/*
 * After a payment succeeds, uses the order-detail request to move from the pay-success screen to
 * the orders. It requires a success code and at least one entity holding at least one order. Then
 * it refreshes a broadcast receiver, opens the order list at index 1 with the first order's detail
 * on top, and finishes the hosting activity. Otherwise it shows the status message in a toast.
 */
package com.aw.fragment;

import android.content.Intent;

import com.aw.broadcast.BroadcastManager;
import com.aw.fragment.account.OrderActivity;
import com.aw.fragment.account.OrderDetailActivity;
import com.aw.request.api.order.ApiOrderDetail;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class OrderDetailCallback implements ApiRequestCallback {
    private final PaySuccessFragment fragment;
    private final ApiOrderDetail detail;

    OrderDetailCallback(PaySuccessFragment fragment, ApiOrderDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void success(String data) {
        if (detail.isSuccessCode() && detail.getOrderListEntities() != null && detail.getOrderListEntities().size() > 0
                && detail.getOrderListEntities().get(0).getOrder_list() != null
                && detail.getOrderListEntities().get(0).getOrder_list().size() > 0) {
            BroadcastManager.getInstance().receivers.fifthReceiver.refresh();
            // The list is started before the detail, so the detail opens above it.
            Intent it = new Intent(fragment.getActivity(), OrderActivity.class);
            it.putExtra("index", 1);
            fragment.startActivity(it);
            OrderDetailActivity.start(fragment.getActivity(),
                    detail.getOrderListEntities().get(0).getOrder_list().get(0));
            fragment.activity.finish();
        } else {
            ToastUtil.showToast("获取订单失败：" + detail.getStatusMsg());
        }
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast("获取订单失败：" + msg);
    }
}
