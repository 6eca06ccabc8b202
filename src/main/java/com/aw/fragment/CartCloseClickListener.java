/*
 * Click handler that starts checkout on the owning cart fragment and then closes its popup if one
 * is showing.
 */
package com.aw.fragment;

import android.view.View;

class CartCloseClickListener implements View.OnClickListener {
    final CartFragment owner;
    CartCloseClickListener(CartFragment cartFragment) {
        owner = cartFragment;
    }
    public void onClick(View v) {
        owner.goCheckout();
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
