/*
 * Click listener whose handler is empty, so clicks on the view it is attached to trigger no
 * action.
 */
package com.shop.activity;

import android.view.View;

class NewPersonBuyPopupNoOpClickListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;

    NewPersonBuyPopupNoOpClickListener(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
