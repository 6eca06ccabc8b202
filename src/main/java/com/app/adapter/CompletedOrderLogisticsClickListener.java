/*
 * Opens the delivery-tracking screen for a completed order. It records a tracking event, then
 * starts GoodsDeliverActivity with the store name and order number of the order at the stored
 * position.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.aw.R;
import com.shop.activity.GoodsDeliverActivity;
import com.aw.util.dplus.DplusTracker;

class CompletedOrderLogisticsClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final int position;

    CompletedOrderLogisticsClickListener(DoneOrderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        DplusTracker.getInstance().trackEvent(adapter.context.getString(R.string.dplus_click_show_logistics_button));
        Intent intent = new Intent(adapter.context, GoodsDeliverActivity.class);
        // Both extras are read from the adapter's list at tap time, so that index must still hold
        // the intended order.
        intent.putExtra("store_name",adapter.orders.get(position).getStore_name());
        intent.putExtra("order_sn",adapter.orders.get(position).getOrder_sn());
        adapter.context.startActivity(intent);
    }
}
