package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.GoodsDetailActivity;

class OrderConfirmGoodsDetailListener implements View.OnClickListener{

    final OrderConfirmGoodsListAdapter adapter;

    OrderConfirmGoodsDetailListener(OrderConfirmGoodsListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view){
        // The listener holds no position, so every view it is attached to starts the same
        // read-only single-good intent.
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        intent.putExtra("single_good",true);
        intent.putExtra("read_only", true);
        adapter.context.startActivity(intent);
    }
}
