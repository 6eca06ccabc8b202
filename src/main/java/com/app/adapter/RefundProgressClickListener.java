/*
 * Opens the refund progress screen titled 退货进度 for one goods item, passing its refund state,
 * seller state, refund id and position along with the adapter's order number.
 */
package com.app.adapter;

import android.view.View;

import com.shop.activity.RefundProgressActivity;

class RefundProgressClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter adapter;
    final int position;

    RefundProgressClickListener(OrderDetailGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        RefundProgressActivity.start(adapter.context, "退货进度", adapter.goods.get(position).getRefund_state(), adapter.goods.get(position).getSeller_state(), adapter.orderSn, adapter.goods.get(position).getRefund_id(), position);

    }
}
