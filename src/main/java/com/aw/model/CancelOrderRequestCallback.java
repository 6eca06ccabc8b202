/*
 * Turns the cancel-order reply into toasts, a tracking event and calls on the caller's
 * OrderCancelCallback.
 */
package com.aw.model;

import com.aw.R;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;

class CancelOrderRequestCallback implements ApiRequestCallback {

    final CancelOrderClickListener clickListener;

    CancelOrderRequestCallback(CancelOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void success(String lastString) {
        // A reply that arrives can still carry an error status, so isSuccessCode decides: success
        // tracks the event, passes the raw reply on and toasts; otherwise the status message is
        // toasted and passed to onFailure.
        if (clickListener.request.isSuccessCode()) {
            DplusTracker.getInstance().trackEvent2(clickListener.context.getString(R.string.dplus_click_cancel_order_success));
            clickListener.callback.onSuccess(lastString);
            ToastUtil.showToast("取消订单成功");
        } else {
            ToastUtil.showToast(clickListener.request.getStatusMsg());
            clickListener.callback.onFailure(clickListener.request.getStatusMsg());
        }
    }

    @Override
    public void fail(String statusMsg) {
        // Failures reported by the request layer get the same toast and onFailure handling as an
        // error status.
        ToastUtil.showToast(statusMsg);
        clickListener.callback.onFailure(statusMsg);
    }
}
