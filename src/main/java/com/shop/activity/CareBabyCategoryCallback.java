/*
 * Receives the baby category request result. The raw result is logged, and it is passed to the
 * activity's handleResponse only when JsonResponseUtils reports an OK status; failures are only
 * logged.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.JsonResponseUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

/**
 * 宝宝分类请求回调
 *
 */
class CareBabyCategoryCallback extends ApiCallback<Object>{
    final CareBabyCatagoryActivity activity;


    CareBabyCategoryCallback(CareBabyCatagoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        LogUtils.d(responseInfo.result.toString());
        // A reply with a non-OK status is dropped without any message to the user.
        if (JsonResponseUtils.isStatusOk(responseInfo)) {
            activity.handleResponse(responseInfo);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg.toString());
    }
}
