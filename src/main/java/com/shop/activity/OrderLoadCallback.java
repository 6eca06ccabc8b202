package com.shop.activity;

import com.aw.bean.OrderListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Loads the order list for MyOrderActivity. The reply is parsed into OrderListBean and its groups
 * are appended to orderGroups. Each group's order_list is then flattened into orderItems, the
 * adapter is told to redraw, and the progress dialog closes. Failure shows a toast and closes the
 * dialog.
 */
class OrderLoadCallback extends ApiCallback<Object> {

    final MyOrderActivity activity;

    OrderLoadCallback(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        OrderListBean mOrderListBean = new Gson().fromJson(
                responseInfo.result.toString(), OrderListBean.class);
        activity.orderGroups.addAll(mOrderListBean.getResult()
                .getOrder_all());
        // Walks every group in orderGroups; e.g. two groups of 3 and 2 orders add 5 items to the
        // flat list that OrderItemClickListener indexes by position.
        for (int i = 0; i < activity.orderGroups.size(); i++) {
            activity.orderItems.addAll(activity.orderGroups.get(i)
                    .getOrder_list());
        }
        activity.orderList.getAdapter().notifyDataSetChanged();
        activity.mProcessDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast("加载失败");
        activity.mProcessDialog.dismiss();
    }
}
