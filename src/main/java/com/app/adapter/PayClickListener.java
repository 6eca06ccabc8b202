/*
 * Opens the payment screen for one undone order, passing its amount as a float and its pay_sn.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.aw.bean.OrderListBean;
import com.aw.fragment.account.PayActivity;

class PayClickListener implements View.OnClickListener {
    final UndoOrderAdapter adapter;
    final int position;

    PayClickListener(UndoOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PayActivity.class);
        // The amount string is parsed here, so 12.50 becomes 12.5f; text that is not a number
        // throws NumberFormatException.
        intent.putExtra("pay_amount", Float.parseFloat(adapter.orders.get(position).getOrder_amount()));
        intent.putExtra("pay_sn", adapter.orders.get(position).getPay_sn());
        adapter.context.startActivity(intent);
    }
}
