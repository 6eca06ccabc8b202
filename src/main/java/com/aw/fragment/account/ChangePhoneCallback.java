/*
 * Handles the phone-change response for NewPhoneNoFragment. On success it saves the new number in
 * SharedPrefs, pops two settings fragments and shows a toast.
 */
package com.aw.fragment.account;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class ChangePhoneCallback extends ApiCallback<Object> {
    final NewPhoneNoFragment fragment;

    ChangePhoneCallback(NewPhoneNoFragment newPhoneNoFragment) {
        this.fragment = newPhoneNoFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The saved number is read from the edit field when the response arrives, not when the
        // request was sent.
        SharedPrefs.putString(this.fragment.context, SessionKeys.phoneNumKey, this.fragment.phoneNumEdit.getText().toString());
        ((SettingActivity) this.fragment.context).backFragment();
        ((SettingActivity) this.fragment.context).backFragment();
        ToastUtil.showToast("更换成功");
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        // On failure the server message is both logged and shown in the toast.
        LogUtils.i("zk 更换失败：" + str);
        ToastUtil.showToast("更换失败：" + str);
    }
}
