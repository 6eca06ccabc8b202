/*
 * Starts the exchange choice screen for one goods item of an order detail, sending the item's list
 * position and the item itself as extras.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.ExchangeGoodsChoiceActivity;

import java.io.Serializable;

class ExchangeGoodsClickListener implements View.OnClickListener {
    final OrderDetailGoodsAdapter adapter;
    final int position;

    ExchangeGoodsClickListener(OrderDetailGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, ExchangeGoodsChoiceActivity.class);
        intent.putExtra("refund_goods_position", position);//goods在list中的位置
        // The cast needs the goods entity to be Serializable, or a ClassCastException is thrown.
        intent.putExtra("refund_goods", (Serializable) adapter.goods.get(position));//goods
        adapter.context.startActivity(intent);
    }
}
