/*
 * On tap, passes the tapped view and the position fixed at construction to the adapter's
 * onItemClicked.
 */
package com.app.adapter;

import android.view.View;

class PortraitItemClickListener implements View.OnClickListener {
    final UserPortraitAdapter adapter;
    final int position;

    PortraitItemClickListener(UserPortraitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClicked(view, this.position);
    }
}
