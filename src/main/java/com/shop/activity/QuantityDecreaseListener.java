/*
 * Lowers the quantity of one suit entry by one, never below 1, and stores the new count at this
 * entry's index in selectedQuantities.
 */
package com.shop.activity;

import android.view.View;
import android.widget.TextView;

class QuantityDecreaseListener implements View.OnClickListener {
    final GoodsDetailActivity activity;
    final TextView quantityView;
    final TextView hintView;
    final TextView stockView;
    final int index;

    QuantityDecreaseListener(GoodsDetailActivity activity, TextView quantityView, TextView hintView, TextView stockView, int index) {
        this.activity = activity;
        this.quantityView = quantityView;
        this.hintView = hintView;
        this.stockView = stockView;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(quantityView.getText().toString());
        // showStorage is called with false on every click, even when the count is already 1 and
        // stays unchanged.
        activity.showStorage(hintView, stockView, false);
        // For example, the text "1" gives 0, which fails this check, so neither the view nor the
        // list is written.
        if (--count >= 1) {
            quantityView.setText(count + "");
            activity.selectedQuantities.set(index, count);
        }
    }
}
