package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.JsonResponseUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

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
        com.lidroid.xutils.a.d.a(responseInfo.result.toString());
        // Responses without an OK status are only logged, and the page is left unchanged.
        if (JsonResponseUtils.isStatusOk(responseInfo)) {
            activity.handleResponse(responseInfo);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Failures are only logged, and nothing is shown to the user.
        com.lidroid.xutils.a.d.a(msg.toString());
    }
}
