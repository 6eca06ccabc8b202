/*
 * Forwards a tap on the row's inner control to the adapter's addOrderToCart, using the order
 * position fixed when the listener was made.
 */
package com.app.adapter;

import android.view.View;

class DoneOrderInnerClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final int position;

    DoneOrderInnerClickListener(DoneOrderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v){
        adapter.addOrderToCart(position);
    }
}
