/*
 * Shows a confirm-receipt dialog for an undone order, choosing its wording and confirm handler by
 * the order status.
 */
package com.app.adapter;

import android.view.View;

import com.aw.util.DialogUtil;

//确认收货
class ConfirmReceiptClickListener implements View.OnClickListener {

    final UndoOrderAdapter adapter;
    final String status;
    final int position;

    ConfirmReceiptClickListener(UndoOrderAdapter adapter, String s, int position) {
        this.adapter = adapter;
        status = s;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only a status equal to alldone gets ReceiveOrderClickListener; every other status gets
        // OrderReceiveClickListener. Both receive this listener so they can reach the adapter and
        // position.
        if (status.equals("alldone")) {
            DialogUtil.showAlertDialog(adapter.context, "确认收货", "是否继续确认订单？", "(建议再进行确认，以免对您造成损失)", new ReceiveOrderClickListener(this));
        } else {
            DialogUtil.showAlertDialog(adapter.context, "确认收货", "您是不是已经收到您购买的商品", "(建议再次进行确认，以免对您造成损失)", new OrderReceiveClickListener(this));
        }

    }
}
