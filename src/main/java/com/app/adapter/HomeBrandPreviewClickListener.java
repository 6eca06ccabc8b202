/*
 * Forwards a tap to the adapter's onItemClickListener as (null, 0, position); the numbered brand
 * listeners pass 1 to 6 in that slot instead.
 */
package com.app.adapter;

import android.view.View;

class HomeBrandPreviewClickListener implements View.OnClickListener {
    final AwHomeBrandAdapter adapter;
    final int position;

    HomeBrandPreviewClickListener(AwHomeBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.onItemClickListener.onItemClick(null, 0, this.position);
    }
}
