/*
 * Takes the balance request's result for MyFragment. On a success code it stores the balance bean
 * and, if the bean is present, writes the formatted predeposit into cashText and the reward into
 * clothTicketText. Success and failure both then call showWealthResult with the refresh flag and
 * signal the optional completion callback, so the waiting refresh logic hears back on either
 * outcome.
 */
package com.aw.fragment;

import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.SloganUtil;
import com.lidroid.xutils.util.LogUtils;

class MyBalanceCallback implements ApiRequestCallback {
    final MyFragment fragment;
    final ApiUserBalance balance;
    final boolean refresh;
    final MyFragment.Callback callback;

    MyBalanceCallback(MyFragment fragment, ApiUserBalance balance, boolean refresh, MyFragment.Callback callback) {
        this.fragment = fragment;
        this.balance = balance;
        this.refresh = refresh;
        this.callback = callback;
    }

    @Override
    public void success(String msg) {
        // Reaching success() is not enough to update the fields; the API object's isSuccessCode
        // must also pass, otherwise the old bean and text stay.
        if (balance.isSuccessCode()) {
            fragment.balanceBean = balance.getBalanceBean();
            if (fragment.balanceBean != null) {
                fragment.cashText.setText(SloganUtil.formatStringAmountOrZero(fragment.balanceBean.getPredeposit(), false));
                fragment.clothTicketText.setText(SloganUtil.formatStringAmountOrZero(fragment.balanceBean
                        .getReward(), false));
            }
        }
        fragment.showWealthResult(refresh);
        if (callback != null)
            callback.onDone();
    }

    @Override
    public void fail(String msg) {
        LogUtils.i("zk 0614 我的余额获取失败msg：" + msg);
        fragment.showWealthResult(refresh);
        if (callback != null)
            callback.onDone();
    }
}
