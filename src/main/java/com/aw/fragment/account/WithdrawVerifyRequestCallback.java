/*
 * Shows the result of a withdrawal verification in WithdrawVerifyFragment by swapping layouts
 * after dismissing the progress view.
 */
package com.aw.fragment.account;

import android.view.View;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

class WithdrawVerifyRequestCallback extends ApiCallback<Object> {

    final WithdrawVerifyFragment fragment;

    WithdrawVerifyRequestCallback(WithdrawVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        fragment.progressView.dismiss();
        // Hides the form and the failure layout so only the success layout is visible.
        fragment.mainLayout.setVisibility(View.GONE);
        fragment.failureLayout.setVisibility(View.GONE);
        fragment.successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.progressView.dismiss();
        // Mirrors the success case: only the failure layout stays visible, and msg is also shown
        // as a toast.
        fragment.mainLayout.setVisibility(View.GONE);
        fragment.successLayout.setVisibility(View.GONE);
        fragment.failureLayout.setVisibility(View.VISIBLE);
        ToastUtil.showToast(msg);
    }
}
