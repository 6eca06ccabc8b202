/*
 * Reports the result of an ApiWithdraw submission from WithdrawFragment with a toast and a dialog.
 * A non-success status shows its message. A failed request offers an alert whose button resubmits
 * the same values.
 */
package com.aw.fragment.account;

import com.aw.request.api.user.ApiWithdraw;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.DialogUtil;
import com.aw.util.ToastUtil;

class WithdrawRequestCallback implements ApiRequestCallback {

    final WithdrawFragment fragment;
    final ApiWithdraw withdraw;
    /**
     * account, bankName, amount and remark are kept so WithdrawRetryClickListener can resend them
     * unchanged.
     */
    final String account;
    final String bankName;
    final String amount;
    final String remark;

    WithdrawRequestCallback(WithdrawFragment fragment, ApiWithdraw withdraw,
            String account, String bankName, String amount, String remark) {
        this.fragment = fragment;
        this.withdraw = withdraw;
        this.account = account;
        this.bankName = bankName;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    public void success(String requestDesc) {
        // A completed request can still carry a failure status, so the code is checked before
        // reporting success.
        if (withdraw.isSuccessCode()) {
            ToastUtil.showToast("提现成功");
            DialogUtil.showConfirmDialogCancelable(
                    fragment.getActivity(), true,
                    "提现申请已提交",
                    "正在审核中...", null);
        } else {
            ToastUtil.showToast("提现失败：" + withdraw.getStatusMsg());
            DialogUtil.showConfirmDialogCancelable(
                    fragment.getActivity(), true,
                    "提现失败",
                    "阿哦！您的提现申请提交失败！" + withdraw.getStatusMsg(), null);
        }
    }

    @Override
    public void fail(String err) {
        ToastUtil.showToast("提交失败:" + err);
        DialogUtil.showAlertDialogCancelable(
                fragment.getActivity(), true,
                "提交失败", err + "", new WithdrawRetryClickListener(this));
    }
}
