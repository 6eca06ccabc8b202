/*
 * Sends a tap on a BrandRightAdapter row to the adapter's OnCheckChangedListener.
 */
package com.app.adapter;

import android.view.View;

class BrandRightClickListener implements View.OnClickListener {
    final BrandRightAdapter.BrandViewHolder holder;
    final int position;

    BrandRightClickListener(BrandRightAdapter.BrandViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes false as the flag. A listener shared with ParentAssortAdapter, whose rows pass
        // true, can tell the two sources apart.
        if (holder.outer.listener != null)
            holder.outer.listener.onCheckChanged(position, false);
    }
}
