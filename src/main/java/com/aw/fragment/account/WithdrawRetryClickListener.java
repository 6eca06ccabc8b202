/*
 * On click, calls submitWithdraw again with the account, bank name, amount and remark saved in the
 * failed WithdrawRequestCallback.
 */
package com.aw.fragment.account;

import android.view.View;

class WithdrawRetryClickListener implements View.OnClickListener {

    final WithdrawRequestCallback callback;

    WithdrawRetryClickListener(WithdrawRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment
                .submitWithdraw(callback.account, callback.bankName, callback.amount, callback.remark);
    }
}
