/*
 * Handles the change-password response. On success it saves the new password locally and steps
 * back in the settings flow.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class ChangePasswordCallback extends ApiCallback<Object> {
    final ModifyPasswordFragment fragment;

    ChangePasswordCallback(ModifyPasswordFragment modifyPasswordFragment) {
        this.fragment = modifyPasswordFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("修改成功");
        // The locally stored password comes from the fragment's input field at callback time.
        // After this, the context is cast to SettingActivity, so the host must be that activity.
        // backFragment is called twice to leave two fragments.
        LoginInfoUtils.setPassword(this.fragment.context, this.fragment.passwordInput.getText().toString());
        ((SettingActivity) this.fragment.context).backFragment();
        ((SettingActivity) this.fragment.context).backFragment();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        ToastUtil.showToast("修改失败");
    }
}
