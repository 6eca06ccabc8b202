/*
 * Ends the add-member request: both outcomes close the progress dialog, then success toasts and
 * closes the screen, while failure only toasts and leaves the form open.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddMemberCallback extends ApiCallback<Object> {

    final AddMemberActivity activity;

    AddMemberCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> jsonStringResponseInfo) {
        activity.mProcessDialog.dismiss();
        ToastUtil.showToast("添加成功");
        // Finishing after the toast leaves the screen; on failure the entered data stays for
        // another try.
        activity.finish();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.mProcessDialog.dismiss();
        ToastUtil.showToast("添加失败");
    }

}
