/*
 * Retry button for a failed refund submission; it calls submitApply on the activity again with the
 * order id, reason and refund type the callback captured.
 */
package com.shop.activity;

import android.view.View;

class RetrySubmitClickListener implements View.OnClickListener {
    final RefundSubmitCallback submitCallback;

    RetrySubmitClickListener(RefundSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onClick(View v) {
        submitCallback.activity.submitApply(submitCallback.orderId, submitCallback.refundReason, submitCallback.refundType);
    }
}
