/*
 * Walks focus through the fragment's phone-number boxes as the watched text changes: one character
 * sends focus forward to etPhoneNum3, and an empty box sends it back to etPhoneNum1.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 第二位输入后跳到第三位, 删空后回到第一位
 */
class PhoneDigit2Watcher implements TextWatcher {

    final VerifyPhoneNumFragment fragment;

    PhoneDigit2Watcher(VerifyPhoneNumFragment fragment) {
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
        // Both focusable flags are set before requestFocus, because a view refuses focus unless it
        // is focusable in the current touch mode.
        if (s.length() == 1) {
            fragment.etPhoneNum3.setFocusable(true);
            fragment.etPhoneNum3.setFocusableInTouchMode(true);
            fragment.etPhoneNum3.requestFocus();
        }
        // A length above one, as after a paste, matches neither branch and leaves focus in place.
        if (s.length() == 0) {
            fragment.etPhoneNum1.setFocusable(true);
            fragment.etPhoneNum1.setFocusableInTouchMode(true);
            fragment.etPhoneNum1.requestFocus();
        }
    }
}
