/*
 * Opens OrderDetailActivity for the tapped order in UndoOrderFragment's list, passing the order
 * object and its pay_sn as extras.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.View;

import com.app.adapter.UndoOrderAdapter;

import java.io.Serializable;

class UndoOrderItemClickListener implements UndoOrderAdapter.OnItemClickListener {

    final UndoOrderFragment fragment;

    UndoOrderItemClickListener(UndoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        // position must be a valid index into orderList, and the element must implement
        // Serializable or the cast throws.
        intent.putExtra("order_detail", (Serializable) fragment.orderList.get(position));
        intent.putExtra("pay_sn", fragment.orderList.get(position)
                                                    .getPay_sn());
        intent.setClass(fragment.context,
                OrderDetailActivity.class);
        fragment.startActivity(intent);

    }
}
