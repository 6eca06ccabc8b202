/*
 * Loads pages of completed orders into DoneOrderFragment. orderList holds only the groups from the
 * latest page, while doneOrderList is the flat list of all orders shown. Each group's order_list
 * is appended to it. In refresh mode both lists are cleared first and paging is re-armed;
 * otherwise the page is appended. A short page or the empty-data failure ends paging by removing
 * the load listener.
 */
package com.aw.fragment.account;

import com.aw.bean.OrderListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DoneOrderListCallback extends ApiCallback<Object> {
    final DoneOrderFragment fragment;
    /**
     * True for a reload from the first page, false for a load-more append.
     */
    final boolean refresh;

    DoneOrderListCallback(DoneOrderFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // pageIndex advances before the body is parsed, once per successful response.
        this.fragment.pageIndex = this.fragment.pageIndex + 1;
        OrderListBean orderListBean = new Gson().fromJson(responseInfo.result.toString(), OrderListBean.class);
        if (this.refresh) {
            this.fragment.orderList.clear();
            this.fragment.doneOrderList.clear();
            this.fragment.orderList.addAll(orderListBean.getResult().getOrder_all());
            for (int i = 0; i < this.fragment.orderList.size(); i++) {
                this.fragment.doneOrderList.addAll(this.fragment.orderList.get(i).getOrder_list());
            }
            this.fragment.recyclerView.getAdapter().notifyDataSetChanged();
            // Refresh re-installs the load-more listener and clears the no-more flag, which a
            // previous short page may have removed or set.
            this.fragment.recyclerView.setLoadDataListener(new RefreshListener(this));
            this.fragment.recyclerView.setNoMoreData(false);
        } else {
            // Size before appending. It is used to notify only the new rows: 20 rows before and 28
            // after gives a count of 8.
            int size = this.fragment.doneOrderList.size();
            this.fragment.orderList.clear();
            this.fragment.orderList.addAll(orderListBean.getResult().getOrder_all());
            for (int i2 = 0; i2 < this.fragment.orderList.size(); i2++) {
                this.fragment.doneOrderList.addAll(this.fragment.orderList.get(i2).getOrder_list());
            }
            this.fragment.recyclerView.getAdapter().notifyItemRangeInserted(size + 1, this.fragment.doneOrderList.size() - size);
        }
        // Less than a full page means there is nothing more to load
        if (orderListBean.getResult().getOrder_all().size() < 10) {
            this.fragment.recyclerView.setNoMoreData(true);
            this.fragment.recyclerView.setLoadDataListener(null);
            return;
        }
        // A full page (10 or more groups) keeps paging active, so the list is only told that this
        // load finished.
        this.fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // A failure whose message contains the empty-data text stops paging the same way a short
        // page does.
        if (str.contains("数据为空")) {
            this.fragment.recyclerView.setNoMoreData(true);
            this.fragment.recyclerView.setLoadDataListener(null);
            return;
        }
        // Other failures keep the listener, so the user can trigger load-more again.
        ToastUtil.showToast("已完成订单加载失败！");
        this.fragment.recyclerView.loadMoreComplete();
    }
}
