/*
 * Hides the payment verification error once the password field holds text again. Only
 * afterTextChanged does any work.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 重新输入密码时隐藏上次的错误提示
 */
class PasswordLengthWatcher implements TextWatcher {

    final PayVerifyFragment fragment;

    PasswordLengthWatcher(PayVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only a non-empty field hides tvPayError; clearing the field leaves it hidden.
        if (s.length() > 0) {
            fragment.tvPayError.setVisibility(View.GONE);
        }
    }
}
