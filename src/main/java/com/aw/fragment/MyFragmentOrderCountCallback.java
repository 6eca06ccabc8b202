/*
 * Sets a NoReadView badge to the number of orders returned by an ApiGetOrder request; a failed
 * request is only logged.
 */
package com.aw.fragment;

import com.aw.request.api.order.ApiGetOrder;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.view.NoReadView;
import com.lidroid.xutils.util.LogUtils;

class MyFragmentOrderCountCallback implements ApiRequestCallback{
    final MyFragment fragment;
    final NoReadView noReadView;
    final ApiGetOrder orderApi;

    MyFragmentOrderCountCallback(MyFragment fragment, NoReadView noReadView, ApiGetOrder orderApi) {
        this.fragment = fragment;
        this.noReadView = noReadView;
        this.orderApi = orderApi;
    }

    @Override
    public void success(String s) {
        LogUtils.i("zk 0606 获取订单成功：" + s);
        LogUtils.i("zk 0728 noReadResouce:" + noReadView);
        LogUtils.i("zk 0728 api.getOrderBeans():" + orderApi.getOrderBeans());
        if (orderApi.getOrderBeans() != null)
            LogUtils.i("zk 0728 api.getOrderBeans():" + orderApi.getOrderBeans().size());

        // Skips the update when the fragment no longer has an activity, for example after it was
        // detached while the request ran, or when no badge view was given.
        if (fragment.getActivity() == null || noReadView == null)
            return;

        // A null order list shows 0; otherwise the badge shows the list size, so three orders show
        // 3.
        if (orderApi.getOrderBeans() == null)
            noReadView.setNoRead(0);
        else
            noReadView.setNoRead(orderApi.getOrderBeans().size());
    }

    @Override
    public void fail(String s) {
        LogUtils.i("zk 0606 获取订单失败：" + s);
    }
}
