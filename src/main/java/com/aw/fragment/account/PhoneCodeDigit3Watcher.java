/*
 * Focus hand-off for the third digit box: a single character moves focus on to the fourth box, and
 * clearing it moves focus back to the second.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneCodeDigit3Watcher implements TextWatcher {

    final ChangePhoneNumFragment fragment;

    PhoneCodeDigit3Watcher(ChangePhoneNumFragment fragment) {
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
        // Only an exact length of one moves forward; longer text leaves focus where it is.
        if (fragment.phoneDigit3.getText().toString().length() == 1) {
            fragment.phoneDigit4.setFocusable(true);
            fragment.phoneDigit4.setFocusableInTouchMode(true);
            fragment.phoneDigit4.requestFocus();
        }
        // Deleting the last character lands here, so backspacing walks focus back one box.
        if (fragment.phoneDigit3.getText().toString().length() == 0) {
            fragment.phoneDigit2.setFocusable(true);
            fragment.phoneDigit2.setFocusableInTouchMode(true);
            fragment.phoneDigit2.requestFocus();
        }
    }
}
