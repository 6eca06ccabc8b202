/*
 * Closes the cart fragment's popup on click; it expects popupWindow to be set already.
 */
package com.aw.fragment;

import android.view.View;

class CartDismissClickListener implements View.OnClickListener {
    final CartFragment owner;
    CartDismissClickListener(CartFragment cartFragment) {
        owner = cartFragment;
    }
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
