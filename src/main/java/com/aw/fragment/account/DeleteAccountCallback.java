/*
 * Handles the account-deletion response for MemberDetailActivity. The progress dialog is dismissed
 * either way; the screen closes only on success.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class DeleteAccountCallback extends ApiCallback<Object> {
    final MemberDetailActivity activity;

    DeleteAccountCallback(MemberDetailActivity memberDetailActivity) {
        this.activity = memberDetailActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The dialog is dismissed before finish so it does not outlive the activity.
        this.activity.mProcessDialog.dismiss();
        this.activity.finish();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // On failure the activity stays open and shows a toast.
        this.activity.mProcessDialog.dismiss();
        ToastUtil.showToast("删除失败");
    }
}
