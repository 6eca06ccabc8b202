/*
 * Third link of the focus chain over the fragment's phone-number boxes: one character moves focus
 * on to etPhoneNum4, and deleting it moves focus back to etPhoneNum2, so typing and backspacing
 * step through the boxes in order.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 第三位输入后跳到第四位, 删空后回到第二位
 */
class PhoneDigit3Watcher implements TextWatcher {

    final VerifyPhoneNumFragment fragment;

    PhoneDigit3Watcher(VerifyPhoneNumFragment fragment) {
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
        // The two length checks exclude each other, so each edit asks at most one box for focus.
        if (s.length() == 1) {
            fragment.etPhoneNum4.setFocusable(true);
            fragment.etPhoneNum4.setFocusableInTouchMode(true);
            fragment.etPhoneNum4.requestFocus();
        }
        // Deleting the only character lands here and hands focus back, so the next backspace edits
        // the earlier box.
        if (s.length() == 0) {
            fragment.etPhoneNum2.setFocusable(true);
            fragment.etPhoneNum2.setFocusableInTouchMode(true);
            fragment.etPhoneNum2.requestFocus();
        }
    }
}
