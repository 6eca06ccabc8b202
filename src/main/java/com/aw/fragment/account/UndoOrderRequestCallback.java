/*
 * Loads the unfinished-order list for UndoOrderFragment. The JSON response is parsed with Gson and
 * handed to handleOrderList, and the progress view is dismissed on success and failure alike.
 */
package com.aw.fragment.account;

import com.aw.bean.OrderListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class UndoOrderRequestCallback extends ApiCallback<Object> {

    final UndoOrderFragment fragment;

    UndoOrderRequestCallback(UndoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        OrderListBean bean = new Gson().fromJson(responseInfo.result.toString(), OrderListBean.class);
        fragment.handleOrderList(bean);

        // Redraws the whole list after handleOrderList has run.
        fragment.recyclerView.getAdapter()
                .notifyDataSetChanged();
        fragment.progressView.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // msg must not be null; a message containing "数据为空" gets the empty-list toast instead of
        // the load-failure one.
        if (msg.contains("数据为空")) {
            ToastUtil.showToast("未完成订单为空");
        } else {
            ToastUtil.showToast("未完成订单加载失败");
        }
        fragment.progressView.dismiss();
    }
}
