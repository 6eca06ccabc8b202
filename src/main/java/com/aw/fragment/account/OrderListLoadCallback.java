/*
 * Handles the response for one page of orders for CommonOrderFragment. A refresh load clears both
 * order lists and redraws everything, while a load-more appends and notifies only the new range. A
 * page with fewer than 10 orders ends paging by clearing the load-more listener, and the next
 * refresh installs it again. Parse errors are routed into onFailure, which also handles the
 * server's empty-data reply.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.bean.OrderListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class OrderListLoadCallback extends ApiCallback<Object> {

    final CommonOrderFragment fragment;
    final Bundle args;
    final boolean refresh;

    OrderListLoadCallback(CommonOrderFragment fragment, Bundle args, boolean refresh) {
        this.fragment = fragment;
        this.args = args;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        LogUtils.i("lm 0606 获取订单" + args.getString("state_type") + " responseInfo.result.toString()：" + responseInfo
                .result.toString());

        try {
            OrderListBean orderListBean = new Gson()
                    .fromJson(responseInfo.result.toString(), OrderListBean.class);

            // A refresh discards both lists before filling, so the first page replaces the old
            // data instead of extending it.
            if (refresh) {
                fragment.orderList.clear();
                fragment.doneOrderList.clear();
                fragment.fillOrders(orderListBean);
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
                // The listener is reinstalled here because an earlier short or empty page set it
                // to null.
                fragment.recyclerView.setLoadDataListener(new OrderLoadMoreListener(this));
                fragment.recyclerView.setNoMoreData(false);
            } else {
                // Example: with 10 rows before and 20 after filling, this notifies 10 insertions
                // starting at position 11.
                int size = fragment.doneOrderList.size();
                fragment.orderList.clear();
                fragment.fillOrders(orderListBean);
                fragment.recyclerView.getAdapter().notifyItemRangeInserted(size + 1,
                        fragment.doneOrderList.size() - size);
            }
            // Fewer than 10 orders in order_all marks the last page; 10 or more only ends the
            // current loading state.
            if (orderListBean.getResult().getOrder_all().size() < 10) {
                fragment.recyclerView.setNoMoreData(true);
                fragment.recyclerView.setLoadDataListener(null);
            } else {
                fragment.recyclerView.loadMoreComplete();
            }
            // These steps run only after a page parses without error. An exception skips them,
            // leaving pageIndex unchanged, and is handled as a failed load.
            fragment.refreshLayout.setRefreshing(false);
            fragment.updateEmptyView();
            fragment.pageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
            // Passes an empty message, so onFailure takes its general branch and shows the
            // load-failure toast.
            onFailure(null, "");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A message containing this text means the server has no more orders: paging stops, and on
        // a refresh the old lists are cleared too.
        if (msg.contains("数据为空")) {
            fragment.recyclerView.setNoMoreData(true);
            fragment.recyclerView.setLoadDataListener(null);
            if (refresh) {
                fragment.orderList.clear();
                fragment.doneOrderList.clear();
                fragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            ToastUtil.showToast("已完成订单加载失败！");
            fragment.recyclerView.loadMoreComplete();
        }
        // Both branches update the empty view and stop the refresh spinner; pageIndex is not
        // advanced on this path.
        fragment.updateEmptyView();
        fragment.refreshLayout.setRefreshing(false);
    }
}
