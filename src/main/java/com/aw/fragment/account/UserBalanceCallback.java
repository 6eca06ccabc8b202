package com.aw.fragment.account;

import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

/**
 * Stores the balance returned by ApiUserBalance in PayMethodFragment and refreshes its payment
 * display.
 */
class UserBalanceCallback implements ApiRequestCallback {

    final PayMethodFragment fragment;
    final ApiUserBalance balance;

    UserBalanceCallback(PayMethodFragment fragment, ApiUserBalance balance) {
        this.fragment = fragment;
        this.balance = balance;
    }

    @Override
    public void success(String requestDesc) {
        try {
            // Both amounts are parsed before showBalance, updateAliAmount and autoSelectPayment
            // run, in that order. If any step throws, the rest are skipped. A failure while
            // parsing the reward leaves balanceAmount already updated.
            fragment.balanceAmount = Double.valueOf(balance.getBalanceBean()
                                                           .getPredeposit());
            fragment.clothAmount = Double.valueOf(balance.getBalanceBean()
                                                         .getReward());
            fragment.showBalance();
            fragment.updateAliAmount();
            fragment.autoSelectPayment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String err) {
        ToastUtil.showToast("余额获取失败:" + err);
    }
}
