/*
 * Passes a recommendation item click to the adapter's listener when one is set, with the holder's
 * item view and the position captured at creation; with no listener nothing happens.
 */
package com.app.adapter;

import android.view.View;

class RecommandItemClickListener implements View.OnClickListener {
    final RecommandAdapter adapter;
    final RecommandAdapter.NotifyViewHolder viewHolder;
    final int position;

    RecommandItemClickListener(RecommandAdapter adapter, RecommandAdapter.NotifyViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(viewHolder.itemView, position);
        }
    }
}
