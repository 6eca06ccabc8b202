/*
 * Forwards a tap to the adapter's itemClickListener with the holder's root view and the position
 * fixed at construction. When no listener is set, the tap is ignored.
 */
package com.app.adapter;

import android.view.View;

class UndoOrderClickListener implements View.OnClickListener {
    final UndoOrderAdapter adapter;
    final UndoOrderAdapter.UndoOrderViewHolder holder;
    final int position;

    UndoOrderClickListener(UndoOrderAdapter adapter, UndoOrderAdapter.UndoOrderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.holder.itemView, this.position);
        }
    }
}
