/*
 * Moves focus between the phone code digit boxes: when the second box changes, one character sends
 * focus forward to the third box and an empty box sends it back to the first.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneCodeDigit2Watcher implements TextWatcher {

    final ChangePhoneNumFragment fragment;

    PhoneCodeDigit2Watcher(ChangePhoneNumFragment fragment) {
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
        // Focusability is set before requestFocus because a view that is not focusable will not
        // take focus.
        if (fragment.phoneDigit2.getText().toString().length() == 1) {
            fragment.phoneDigit3.setFocusable(true);
            fragment.phoneDigit3.setFocusableInTouchMode(true);
            fragment.phoneDigit3.requestFocus();
        }
        // Deleting the last character lands here, so backspacing walks focus to the previous box.
        if (fragment.phoneDigit2.getText().toString().length() == 0) {
            fragment.phoneDigit1.setFocusable(true);
            fragment.phoneDigit1.setFocusableInTouchMode(true);
            fragment.phoneDigit1.requestFocus();
        }
    }
}
