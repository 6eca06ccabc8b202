/*
 * Turns a long press on a cart row into an onItemDelete call on the adapter's itemClickListener,
 * with the row view and the captured position.
 */
package com.app.adapter;

import android.view.View;

class CartItemLongClickListener implements View.OnLongClickListener {
    final CartAdapter adapter;
    final CartAdapter.CartViewHolder holder;
    final int position;
    CartItemLongClickListener(CartAdapter adapter,CartAdapter.CartViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onItemDelete(holder.itemView, position);
        }
        // Returning true consumes the long press, so no click fires on release, even when no
        // listener is set.
        return true;
    }
}
