/*
 * Acts on the result of an ApiGetPayState query made by PayMethodFragment. A finished payment
 * leads to the success broadcast. An unfinished one loads the state into the fragment and, when
 * needContinue is set, pays the remaining amount through payByAlipay with paySn. A non-success
 * status or a failed request shows a tip dialog that carries the three flags.
 */
package com.aw.fragment.account;

import com.aw.request.api.order.ApiGetPayState;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.DialogUtil;

class PayStateCallback implements ApiRequestCallback {

    final PayMethodFragment fragment;
    final ApiGetPayState payState;
    final boolean showResult;
    /**
     * needContinue, needRetry and allowCancel go unchanged to showTipDialog on error; needContinue
     * also decides whether the remainder is paid.
     */
    final boolean needContinue;
    final boolean needRetry;
    final boolean allowCancel;

    PayStateCallback(PayMethodFragment fragment, ApiGetPayState payState,
            boolean showResult, boolean needContinue, boolean needRetry,
            boolean allowCancel) {
        this.fragment = fragment;
        this.payState = payState;
        this.showResult = showResult;
        this.needContinue = needContinue;
        this.needRetry = needRetry;
        this.allowCancel = allowCancel;
    }

    @Override
    public void success(String requestDesc) {
        if (payState.isSuccessCode()) {
            if (!payState.isPayFinish()) {
                fragment.onPayStateLoaded(payState, showResult);
                if (needContinue) {
                    double amount;
                    try {
                        // continue_price arrives as a string. A non-numeric value, e.g. "abc",
                        // shows an error dialog and returns before any payment.
                        amount = Double.valueOf(payState.getPayStateBean()
                                                        .getContinue_price());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        DialogUtil.showConfirmDialogCancelable(
                                fragment.getActivity(), false,
                                "数据异常", "当前支付余额必须是数字", null);
                        return;
                    }

                    fragment.payByAlipay(fragment.paySn, amount);
                }
            } else {
                fragment.sendPaySuccessBroadcast();
            }
        } else {
            fragment.showTipDialog(payState.getStatusMsg(), needContinue,
                    needRetry, allowCancel);
        }
    }

    @Override
    public void fail(String err) {
        fragment.showTipDialog(err, needContinue, needRetry, allowCancel);
    }
}
