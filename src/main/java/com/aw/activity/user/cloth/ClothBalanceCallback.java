/*
 * Fills in ClothTicketActivity's total when the Intent did not supply one. On a success code with
 * a balance bean, it stores the formatted reward amount and calls loadBalance again, which then
 * just displays it. A non-success code or a failed request shows a toast; a success code without a
 * bean does nothing.
 */
package com.aw.activity.user.cloth;

import com.aw.request.api.user.ApiUserBalance;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;
import com.aw.util.SloganUtil;

class ClothBalanceCallback implements ApiRequestCallback {

    final ClothTicketActivity activity;
    final ApiUserBalance apiUserBalance;

    ClothBalanceCallback(ClothTicketActivity activity, ApiUserBalance apiUserBalance) {
        this.activity = activity;
        this.apiUserBalance = apiUserBalance;
    }

    @Override
    public void success(String message) {
        if (apiUserBalance.isSuccessCode()) {
            if (null != apiUserBalance.getBalanceBean()) {
                // The field must be set before loadBalance runs: loadBalance requests again
                // whenever the field is null, so a null formatted value would start another
                // request.
                activity.totalClothTicket = SloganUtil.formatStringAmountOrZero(apiUserBalance.getBalanceBean().getReward(), false);
                activity.loadBalance();
            }
        } else {
            ToastUtil.showToast("不好意思，布票信息获取失败了。" + apiUserBalance.getStatusMsg());
        }
    }

    @Override
    public void fail(String message) {
        ToastUtil.showToast("不好意思，布票信息获取失败了");
    }
}
