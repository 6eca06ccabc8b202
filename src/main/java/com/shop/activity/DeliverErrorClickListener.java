/*
 * Click handler for the dialog shown when delivery info cannot be loaded; it finishes the delivery
 * activity held by that callback.
 */
package com.shop.activity;

import android.view.View;

class DeliverErrorClickListener implements View.OnClickListener {
    final DeliverInfoCallback deliverCallback;

    DeliverErrorClickListener(DeliverInfoCallback deliverCallback) {
        this.deliverCallback = deliverCallback;
    }

    @Override
    public void onClick(View v) {
        deliverCallback.activity.finish();
    }
}
