/*
 * Opens the goods detail screen for one item of the order-confirmation list. The goods id is fixed
 * at construction, so the tap does not depend on the row's current position.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;

class OrderConfirmGoodsDetailListener implements View.OnClickListener{

    final OrderConfirmGoodsListAdapter adapter;
    final String goodsId;

    OrderConfirmGoodsDetailListener(OrderConfirmGoodsListAdapter adapter, String goodsId){
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View view){
        // A read-only single-good intent for the goods of the row.
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("single_good",true);
        intent.putExtra("read_only", true);
        adapter.context.startActivity(intent);
    }
}
