/*
 * Handles an add-to-cart response for a DoneOrderAdapter. Success shows a toast, hands the
 * response to mergeCart and dismisses the loading dialog. Failure only calls fetchOrders and does
 * not touch the dialog here.
 */
package com.app.adapter;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddCartSuccessCallback extends ApiCallback<Object> {
    final DoneOrderAdapter adapter;
    AddCartSuccessCallback(DoneOrderAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("已将商品到购物车");
        adapter.mergeCart(responseInfo);
        adapter.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        adapter.fetchOrders();
    }
}
