package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.app.adapter.UndoOrderAdapter;
import com.aw.fragment.account.OrderDetailActivity;

import java.io.Serializable;

/**
 * Click listener for the MyOrderActivity order list. The tapped position picks an entry in the
 * flat orderItems list, which is sent to OrderDetailActivity as the Serializable extra
 * "order_detail".
 */
class OrderItemClickListener implements UndoOrderAdapter.OnItemClickListener {

    final MyOrderActivity activity;

    OrderItemClickListener(MyOrderActivity myOrderActivity) {
        activity = myOrderActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // The cast requires the order item type to implement Serializable; otherwise the click
        // throws ClassCastException.
        intent.putExtra("order_detail", (Serializable) activity.orderItems.get(position));
        intent.setClass(activity.mContext, OrderDetailActivity.class);
        activity.startActivity(intent);
    }
}
