/*
 * Keeps WithdrawFragment's amount field a valid decimal with at most two places, and copies its
 * value, capped at maxAmount, into fragment.amount. Only afterTextChanged acts. Each edit of s
 * calls it again, so the rules apply repeatedly until the text stops changing.
 */
package com.aw.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

class WithdrawAmountTextWatcher implements TextWatcher {

    final WithdrawFragment fragment;

    WithdrawAmountTextWatcher(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() != 0) {
            // Drops a leading zero before another digit: "05" becomes "5", while "0.5" is kept.
            if (s.toString()
                 .substring(0, 1)
                 .equals("0")
                    && s.length() > 1) {
                if (!s.toString()
                      .substring(1, 2)
                      .equals(".")) {
                    s.delete(0, 1);
                }
            }
            // 为保证数字合法，当有多个点进行的判断
            if (s.length() == 1 && s.toString()
                                    .equals(".")) {
                s.insert(0, "0");
            }
            // If a dot already occurs before the last character, a second trailing dot is removed
            // ("1.5." to "1.5"), and a leading dot gets a zero (".5" to "0.5").
            if (s.toString()
                 .substring(0, s.length() - 1)
                 .contains(".")) {
                if (s.toString()
                     .substring(s.length() - 1, s.length())
                     .equals(".")) {
                    s.delete(s.length() - 1, s.length());
                }
                if (s.toString()
                     .substring(0, 1)
                     .equals(".")) {
                    s.insert(0, "0");
                }
            }
            // Trims to two decimals: "1.234" has length 5 and dot index 1, and 5 − 1 = 4 > 3, so
            // the last digit goes.
            if (s.toString()
                 .contains(".")
                    && s.length() - s.toString()
                                     .indexOf(".") > 3) {
                s.delete(s.length() - 1, s.length());
            }
            // 为避免重复输入小数点
            if (s.toString()
                 .contains("..")) {
                s.replace(s.toString()
                           .indexOf(".."), s.length(), "."
                        + s.toString()
                           .substring(s.toString()
                                       .indexOf("..") + 2, s.length()));
            }
            if (!s.toString()
                  .equals("")) {
                fragment.amount = Double.parseDouble(s.toString());
                // Above the cap, e.g. 150 with maxAmount 100, amount becomes 100.0 and the field
                // is rewritten as "100.0".
                if (fragment.amount > fragment.maxAmount) {
                    fragment.amount = fragment.maxAmount;
                    fragment.amountInput.setText(String.valueOf(fragment.amount));
                }
            }
        }
    }
}
