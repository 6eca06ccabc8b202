/*
 * Sends a tap on a ParentAssortAdapter label to the adapter's OnCheckChangedListener, with the
 * flag set to true.
 */
package com.app.adapter;

import android.view.View;

class ParentClickListener implements View.OnClickListener {
    final ParentAssortAdapter.ParentViewHolder holder;
    final int position;

    ParentClickListener(ParentAssortAdapter.ParentViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, nothing happens, and the highlight does not move.
        if (holder.outer.listener != null)
            holder.outer.listener.onCheckChanged(position, true);
    }
}
