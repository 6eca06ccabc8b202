/*
 * Opens the order detail screen for a tapped row of the done-order list, passing that order to
 * OrderDetailActivity as a serializable intent extra.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.view.View;

import com.app.adapter.DoneOrderAdapter;

import java.io.Serializable;

class DoneOrderDetailOpenListener implements DoneOrderAdapter.OnItemClickListener {

    final DoneOrderFragment fragment;

    DoneOrderDetailOpenListener(DoneOrderFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent();
        // The row position indexes doneOrderList directly, so adapter rows must line up with that
        // list; the cast throws if the element type is not Serializable.
        intent.putExtra("order_detail", (Serializable) fragment.doneOrderList.get(position));
        intent.setClass(fragment.context, OrderDetailActivity.class);
        fragment.startActivity(intent);
    }
}
