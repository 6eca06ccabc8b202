package com.aw.fragment.account;

import com.aw.bean.OrderListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DoneOrderListCallback extends ApiCallback<Object> {
    final DoneOrderFragment fragment;
    final boolean refresh;

    DoneOrderListCallback(DoneOrderFragment fragment2, boolean z) {
        this.fragment = fragment2;
        this.refresh = z;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> dVar) {
        this.fragment.pageIndex = this.fragment.pageIndex + 1;
        OrderListBean orderListBean = new Gson().fromJson(dVar.result.toString(), OrderListBean.class);
        if (this.refresh) {
            this.fragment.orderAllList.clear();
            this.fragment.orderList.clear();
            this.fragment.orderAllList.addAll(orderListBean.getResult().getOrder_all());
            for (int i = 0; i < this.fragment.orderAllList.size(); i++) {
                this.fragment.orderList.addAll(((OrderListBean.ResultEntity.OrderAllEntity) this.fragment.orderAllList.get(i)).getOrder_list());
            }
            this.fragment.recyclerView.getAdapter().c();
            this.fragment.recyclerView.setLoadDataListener(new RefreshListener(this));
        } else {
            int size = this.fragment.orderList.size();
            this.fragment.orderAllList.clear();
            this.fragment.orderAllList.addAll(orderListBean.getResult().getOrder_all());
            for (int i2 = 0; i2 < this.fragment.orderAllList.size(); i2++) {
                this.fragment.orderList.addAll(((OrderListBean.ResultEntity.OrderAllEntity) this.fragment.orderAllList.get(i2)).getOrder_list());
            }
            this.fragment.recyclerView.getAdapter().a(size + 1, this.fragment.orderList.size() - size);
        }
        // Less than a full page means there is nothing more to load
        if (orderListBean.getResult().getOrder_all().size() < 10) {
            this.fragment.recyclerView.setNoMoreData(true);
            this.fragment.recyclerView.setLoadDataListener(null);
            return;
        }
        this.fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        if (str.contains("数据为空")) {
            this.fragment.recyclerView.setNoMoreData(true);
            this.fragment.recyclerView.setLoadDataListener(null);
            return;
        }
        ToastUtil.showToast("已完成订单加载失败！");
        this.fragment.recyclerView.loadMoreComplete();
    }
}
