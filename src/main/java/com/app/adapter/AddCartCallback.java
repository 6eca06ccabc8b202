/*
 * Handles the response to a request made for a DoneOrderAdapter. On success it asks the adapter to
 * reload its orders. On failure it shows a retry toast and dismisses the adapter's loading dialog.
 */
package com.app.adapter;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddCartCallback extends ApiCallback<Object> {
    final DoneOrderAdapter adapter;
    AddCartCallback(DoneOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        adapter.fetchOrders();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtil.showToast("添加购物车失败,请重试");
        adapter.loadingDialog.dismiss();
    }
}
