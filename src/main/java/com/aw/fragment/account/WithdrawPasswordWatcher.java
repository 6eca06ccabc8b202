/*
 * Watcher constructed with a WithdrawVerifyFragment that removes a leading space from the watched
 * text after each edit.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码不能以空格开头: 输入的首个空格被删掉
 */
class WithdrawPasswordWatcher implements TextWatcher {

    final WithdrawVerifyFragment fragment;

    WithdrawPasswordWatcher(WithdrawVerifyFragment fragment) {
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
        // s.delete changes the same Editable, so afterTextChanged runs again and removes the next
        // leading space; a pasted "  ab" ends as "ab". The length check keeps substring from
        // failing on empty text.
        if (s.length() > 0 && s.toString().substring(0, 1).equals(" "))
            s.delete(0, 1);
    }
}
