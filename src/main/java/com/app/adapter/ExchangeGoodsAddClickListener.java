/*
 * Opens ExchangeGoodsChoiceActivity from the adapter's context when the add control is tapped. No
 * row or position data is passed along.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.shop.activity.ExchangeGoodsChoiceActivity;

class ExchangeGoodsAddClickListener implements View.OnClickListener{

    final ExchangeGoodsAdapter adapter;

    ExchangeGoodsAddClickListener(ExchangeGoodsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v){
        adapter.context.startActivity(new Intent(adapter.context, ExchangeGoodsChoiceActivity.class));
    }
}
