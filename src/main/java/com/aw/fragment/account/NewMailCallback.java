/*
 * Handles the change-email response. On success it saves the new address locally and closes the
 * hosting activity.
 */
package com.aw.fragment.account;

import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class NewMailCallback extends ApiCallback<Object> {
    final NewMailFragment fragment;

    NewMailCallback(NewMailFragment newMailFragment) {
        this.fragment = newMailFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("修改成功");
        // The stored address is the current text of the fragment's input field, saved under
        // SessionKeys.mailKey.
        SharedPrefs.putString(this.fragment.context, SessionKeys.mailKey, this.fragment.mailInput.getText().toString());
        // This finishes the whole host activity, not just the fragment.
        this.fragment.getActivity().finish();
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        ToastUtil.showToast("修改失败");
    }
}
