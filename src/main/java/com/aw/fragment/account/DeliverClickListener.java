/*
 * Opens GoodsDeliverActivity for the order shown in OrderDetailActivity. It passes the store name
 * and order number as extras.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDeliverActivity;

class DeliverClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    DeliverClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, GoodsDeliverActivity.class);
        // These extra keys must match the keys GoodsDeliverActivity reads; the values are the
        // activity's fields at click time.
        intent.putExtra("store_name", this.activity.storeName);
        intent.putExtra("order_sn", this.activity.orderSn);
        this.activity.startActivity(intent);
    }
}
