/*
 * Raises the quantity of the item at position by one, as long as the result stays within the stock
 * count shown in stockView. Beyond that it shows the stock warning and leaves the quantity
 * unchanged. The list and the text view change together.
 */
package com.shop.activity;

import android.view.View;
import android.widget.TextView;

class NewPersonQuantityIncreaseListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;
    final TextView quantityView;
    final TextView stockView;
    final int position;
    final TextView hintView;

    NewPersonQuantityIncreaseListener(GoodsDetailNewPersonActivity activity, TextView quantityView, TextView stockView, int position, TextView hintView) {
        this.activity = activity;
        this.quantityView = quantityView;
        this.stockView = stockView;
        this.position = position;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View view) {
        int currentQuantity = Integer.parseInt(this.quantityView.getText().toString());
        // Both texts must parse as integers. Example: with stock 5, a quantity of 4 becomes 5. The
        // next click finds 6 > 5 and takes the warning branch.
        if (currentQuantity + 1 <= Integer.parseInt(this.stockView.getText().toString())) {
            this.quantityView.setText("" + (currentQuantity + 1));
            this.activity.quantities.set(this.position, Integer.valueOf(currentQuantity + 1));
            this.activity.setStorageText(this.hintView, this.stockView, false);
        } else {
            this.activity.setStorageText(this.hintView, this.stockView, true);
        }
    }
}
