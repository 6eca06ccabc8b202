/*
 * Raises the quantity of one suit entry by one while the result stays within the stock number
 * shown in stockView. The new count goes to the view and to selectedQuantities at this entry's
 * index; otherwise showStorage is called with true.
 */
package com.shop.activity;

import android.view.View;
import android.widget.TextView;

class QuantityIncreaseListener implements View.OnClickListener {
    final GoodsDetailActivity activity;
    final TextView quantityView;
    final TextView stockView;
    final int index;
    final TextView hintView;

    QuantityIncreaseListener(GoodsDetailActivity activity, TextView quantityView, TextView stockView, int index, TextView hintView) {
        this.activity = activity;
        this.quantityView = quantityView;
        this.stockView = stockView;
        this.index = index;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(quantityView.getText().toString());
        int newCount = count + 1;
        // Both views must hold plain integers or parseInt throws. For example, quantity 3 with
        // stock 3 gives 4 > 3, so the count is kept and showStorage gets true.
        boolean withinStock = newCount <= Integer.parseInt(stockView.getText().toString());
        if (withinStock) {
            quantityView.setText(newCount + "");
            activity.selectedQuantities.set(index, ++count);
            activity.showStorage(hintView, stockView, false);
        } else {
            activity.showStorage(hintView, stockView, true);
        }
    }
}
