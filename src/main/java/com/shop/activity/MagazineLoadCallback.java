/*
 * Callback for the magazine list request. A reply whose status JsonResponseUtils accepts goes to
 * onMagazinesLoaded, and any other reply shows a no-data toast. A network failure shows the
 * activity's error dialog, whose retry calls requestMagazines through MagazineRetryListener.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.JsonResponseUtils;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class MagazineLoadCallback extends ApiCallback<Object> {

    final MagzineListActivity activity;

    MagazineLoadCallback(MagzineListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        LogUtils.d(response.result.toString());
        if (JsonResponseUtils.isStatusOk(response)) {
            activity.onMagazinesLoaded(response);
        } else {
            ToastUtil.showToast(String.valueOf("暂无数据"));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg.toString());
        // The retry callback is set before show, so retry is already wired when the dialog
        // appears.
        activity.mErrorDialog.setCallback(new MagazineRetryListener(this));
        activity.mErrorDialog.show();
    }
}
