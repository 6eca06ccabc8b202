/*
 * Restores full window opacity when the cart popup closes: alpha is set to 1 and the params are
 * written back to the activity window, since changing the field alone does nothing.
 */
package com.aw.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CartPopupDismissListener implements PopupWindow.OnDismissListener {
    final CartFragment owner;
    final WindowManager.LayoutParams params;
    CartPopupDismissListener(CartFragment cartFragment, WindowManager.LayoutParams layoutParams) {
        owner = cartFragment;
        params = layoutParams;
    }
    public void onDismiss() {
        params.alpha = 1f;
        owner.getActivity().getWindow().setAttributes(params);
    }
}
