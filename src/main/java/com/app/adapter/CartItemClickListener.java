/*
 * Opens GoodsDetailActivity for the tapped cart line from the adapter's context. It passes the
 * line's goods_id along with the extras isFromCart=true and id_type "1".
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;

class CartItemClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;
    CartItemClickListener(CartAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("isFromCart", true);
        intent.putExtra("goods_id", adapter.carts.get(position).getGoods_id());
        intent.putExtra("id_type", "1");
        adapter.context.startActivity(intent);
    }
}
