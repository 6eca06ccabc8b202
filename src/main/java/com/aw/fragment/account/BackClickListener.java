/*
 * Click handler that closes the owning OrderDetailActivity page by calling its closePage method.
 */
package com.aw.fragment.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    BackClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePage();
    }
}
