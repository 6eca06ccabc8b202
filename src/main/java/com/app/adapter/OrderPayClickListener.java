/*
 * Starts the payment screen for the order at the stored position, passing its amount as a float
 * and its payment serial number.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.aw.fragment.account.PayActivity;

class OrderPayClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final int position;

    OrderPayClickListener(DoneOrderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        Intent payIntent = new Intent(adapter.context, PayActivity.class);
        // The amount string is parsed here: "128.50" gives 128.5f, and a non-numeric value throws
        // NumberFormatException.
        payIntent.putExtra("pay_amount",Float.parseFloat(adapter.orders.get(position).getOrder_amount()));
        payIntent.putExtra("pay_sn", adapter.orders.get(position).getPay_sn());
        adapter.context.startActivity(payIntent);
    }
}
