/*
 * Toggles the checked flag of one cart line when its checkbox area is tapped.
 */
package com.app.adapter;

import android.view.View;

class CartCheckClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;
    final int position;
    CartCheckClickListener(CartAdapter adapter,CartAdapter.CartViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // The box and the model are both set from the inverse of the model's flag, which keeps
        // them in step whatever state the box had. sendAllStates then runs with the new flag.
        holder.checkBox.setChecked(!adapter.carts.get(position).isChecked());
        adapter.carts.get(position).setIsChecked(!adapter.carts.get(position).isChecked());
        adapter.sendAllStates();
    }
}
