/*
 * Handles the AlipayHelper payment outcome for PayVerifyFragment. Success is delegated to the
 * fragment. Failure broadcasts the failed action, saves the reason, hides the keyboard opened for
 * etPassword and steps PayActivity back one fragment.
 */
package com.aw.fragment.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;

import com.aw.pay.AlipayHelper;
import com.aw.util.SharedPrefs;

class PayVerifyResultCallback implements AlipayHelper.PayResultListener {

    final PayVerifyFragment fragment;

    PayVerifyResultCallback(PayVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.sendSuccessAndHideKeyboard();
    }

    @Override
    public void onFailure(String errorMsg) {
        Intent intent = new Intent("com.awu.failed");
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
        // Uses the same "failedReason" key as PayResultCallback, so both payment screens leave the
        // error text under one key.
        SharedPrefs.putString(fragment.context, "failedReason", errorMsg);
        // 隐藏输入法
        ((InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(fragment.etPassword.getWindowToken(), 0);
        ((PayActivity) fragment.activity).backFragment();
    }
}
