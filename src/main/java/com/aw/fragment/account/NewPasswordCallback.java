/*
 * Handles the set-new-password response. On success it stores the typed password through
 * LoginInfoUtils and closes the host activity.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class NewPasswordCallback extends ApiCallback<Object> {
    final NewPasswordFragment fragment;

    NewPasswordCallback(NewPasswordFragment newPasswordFragment) {
        this.fragment = newPasswordFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("修改成功");
        // The value is read from the input field when the response arrives, so the field must
        // still hold the submitted text.
        LoginInfoUtils.setPassword(this.fragment.context, this.fragment.passwordInput.getText().toString());
        this.fragment.getActivity().finish();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // On failure the screen stays open for another try.
        ToastUtil.showToast("修改失败");
    }
}
