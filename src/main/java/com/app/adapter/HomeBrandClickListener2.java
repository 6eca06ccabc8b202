/*
 * Forwards a tap to the adapter's onItemClickListener as (null, 2, position); the sibling
 * listeners differ only in that second value.
 */
package com.app.adapter;

import android.view.View;

class HomeBrandClickListener2 implements View.OnClickListener {
    final AwHomeBrandAdapter adapter;
    final int position;

    HomeBrandClickListener2(AwHomeBrandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.onItemClickListener.onItemClick(null, 2, this.position);
    }
}
