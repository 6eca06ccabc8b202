/*
 * Receives delivery info for the goods deliver screen. The reply text is stored as the activity's
 * remark, logged and handed to handleStatus. On failure it shows a toast, closes the progress
 * dialog and opens a confirm dialog with the error message; that dialog's click handler finishes
 * the activity.
 */
package com.shop.activity;

import com.aw.net.callback.ApiCallback;
import com.aw.util.DialogUtil;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class DeliverInfoCallback extends ApiCallback<Object> {
    final GoodsDeliverActivity activity;

    DeliverInfoCallback(GoodsDeliverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        activity.remark = responseInfo.result.toString();
        LogUtils.d(activity.remark);
        activity.handleStatus(activity.remark);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        ToastUtil.showToast("请求失败");
        activity.mProcessDialog.dismiss();
        DialogUtil.showConfirmDialogCancelable(activity.This, false, "未获取到物流信息", msg, new DeliverErrorClickListener(this));
    }
}
