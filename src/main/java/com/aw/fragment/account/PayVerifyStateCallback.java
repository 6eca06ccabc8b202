/*
 * Acts on an ApiGetPayState query started from PayVerifyFragment with inputText. An unfinished
 * payment continues through payByAlipay with the remaining amount, and a finished one signals
 * success. A non-success status shows a toast and hides the keyboard, and a failed request shows a
 * retry toast.
 */
package com.aw.fragment.account;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.aw.request.api.order.ApiGetPayState;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.DialogUtil;
import com.aw.util.ToastUtil;

class PayVerifyStateCallback implements ApiRequestCallback {

    final PayVerifyFragment fragment;
    final ApiGetPayState payState;
    /**
     * Passed as the first argument of fragment.payByAlipay when the payment is not yet finished.
     */
    final String inputText;

    PayVerifyStateCallback(PayVerifyFragment fragment, ApiGetPayState payState,
            String inputText) {
        this.fragment = fragment;
        this.payState = payState;
        this.inputText = inputText;
    }

    @Override
    public void success(String requestDesc) {
        if (payState.isSuccessCode()) {
            if (!payState.isPayFinish()) {
                double amount;
                try {
                    // A continue_price that is not a number, such as an empty string, shows an
                    // error dialog and stops here with no payment made.
                    amount = Double.valueOf(payState.getPayStateBean()
                                                    .getContinue_price());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    DialogUtil.showConfirmDialogCancelable(
                            fragment.getActivity(), false,
                            "数据异常",
                            "当前支付余额必须是数字", null);
                    return;
                }

                fragment.payByAlipay(inputText, amount);
            } else {
                fragment.sendSuccessAndHideKeyboard();
            }
        } else {
            ToastUtil.showToast("支付失败:" + payState.getStatusMsg());
            // 隐藏输入法
            ((InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.etPassword.getWindowToken(), 0);
        }
    }

    @Override
    public void fail(String err) {
        ToastUtil.showToast("支付失败,请重试");
    }
}
