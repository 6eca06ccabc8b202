package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.d;

class DeliverCallback extends ApiCallback<Object> {
    final GoodsDeliverActivity activity;

    DeliverCallback(GoodsDeliverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(d<Object> responseInfo) {
        // The loading dialog is dismissed only after the page load has been started.
        activity.loadWebUrl(responseInfo.a.toString());
        activity.mProcessDialog.dismissLoading();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showToast("请求失败");
        activity.mProcessDialog.dismissLoading();
        // On failure the screen closes, as there is nothing to show.
        activity.finish();
    }
}
