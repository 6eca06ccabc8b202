/*
 * Forwards a picture item click to the adapter's onItemClickListener when set, handing it the
 * holder's content view instead of the tapped view, plus the position fixed when the listener was
 * created.
 */
package com.app.adapter;

import android.view.View;

class PictureItemClickListener implements View.OnClickListener {
    final PictureAdapter adapter;
    final PictureAdapter.PictureViewHolder viewHolder;
    final int position;

    PictureItemClickListener(PictureAdapter adapter, PictureAdapter.PictureViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(viewHolder.contentView, position);
        }
    }
}
