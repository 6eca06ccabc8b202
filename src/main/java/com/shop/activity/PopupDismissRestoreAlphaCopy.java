package com.shop.activity;

import android.widget.PopupWindow;

/**
 * Does the same work as PopupDismissRestoreAlpha, returning GoodsDetailActivity's window to alpha
 * 1.0 when a popup closes.
 */
class PopupDismissRestoreAlphaCopy implements PopupWindow.OnDismissListener {
   final GoodsDetailActivity activity;

   PopupDismissRestoreAlphaCopy(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss() {
      // The attributes are fetched again and written back with setAttributes, because only that
      // call applies the new alpha.
      this.activity.windowParams = this.activity.getWindow().getAttributes();
      this.activity.windowParams.alpha = 1.0f;
      this.activity.getWindow().setAttributes(this.activity.windowParams);
   }
}
