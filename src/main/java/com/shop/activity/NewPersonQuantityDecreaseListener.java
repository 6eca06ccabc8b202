/*
 * Lowers the quantity of the item at position by one and never goes below 1. It keeps the
 * quantities list in step with the text view. The stock hint is reset to its non-warning state on
 * every click, even when the quantity cannot drop.
 */
package com.shop.activity;

import android.view.View;
import android.widget.TextView;

class NewPersonQuantityDecreaseListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;
    final TextView quantityView;
    final TextView hintView;
    final TextView stockView;
    final int position;

    NewPersonQuantityDecreaseListener(GoodsDetailNewPersonActivity activity, TextView quantityView, TextView hintView, TextView stockView, int position) {
        this.activity = activity;
        this.quantityView = quantityView;
        this.hintView = hintView;
        this.stockView = stockView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws NumberFormatException if the quantity text is not an integer.
        int currentQuantity = Integer.parseInt(this.quantityView.getText().toString());
        this.activity.setStorageText(this.hintView, this.stockView, false);
        // Example: a quantity of 3 becomes 2. At 1 the check fails and nothing changes.
        if (currentQuantity - 1 >= 1) {
            this.quantityView.setText("" + (currentQuantity - 1));
            this.activity.quantities.set(this.position, Integer.valueOf(currentQuantity - 1));
        }
    }
}
