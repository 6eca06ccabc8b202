/*
 * Opens the delivery-tracking screen for one undone order, passing that order's store name and
 * order number as extras after printing them to standard output.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDeliverActivity;
import com.aw.bean.OrderListBean;

class DeliverClickListener implements View.OnClickListener {
    final UndoOrderAdapter adapter;
    final int position;

    DeliverClickListener(UndoOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For store name S and order number 123 this prints KuaiDi:S:123.
        System.out.println((new StringBuilder("KuaiDi:")).append(adapter.orders.get(position).getStore_name()).append(":").append(adapter.orders.get(position).getOrder_sn()).toString());
        // Values are read from the list at click time, using the position captured when the
        // listener was built.
        Intent intent = new Intent(adapter.context, GoodsDeliverActivity.class);
        intent.putExtra("store_name", adapter.orders.get(position).getStore_name());
        intent.putExtra("order_sn", adapter.orders.get(position).getOrder_sn());
        adapter.context.startActivity(intent);
    }
}
