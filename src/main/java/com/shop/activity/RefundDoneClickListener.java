/*
 * Runs when the user confirms the dialog shown after a refund is submitted. It broadcasts a
 * state-change intent carrying the refunded goods position and refund type, refreshes the
 * broadcast manager's second receiver, and finishes the exchange choice activity.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.aw.broadcast.BroadcastManager;

class RefundDoneClickListener implements View.OnClickListener {
    final RefundSubmitCallback submitCallback;

    RefundDoneClickListener(RefundSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.aw.change_refund_state");
        intent.putExtra("refund_goods_position", submitCallback.activity.refundPosition);
        intent.putExtra("refund_type", submitCallback.refundType);
        BroadcastManager.getInstance().receivers.secondReceiver.refresh();
        submitCallback.activity.sendBroadcast(intent);
        submitCallback.activity.finish();
    }
}
