package com.shop.activity;

import android.widget.PopupWindow;

/**
 * Restores GoodsDetailActivity's window to full opacity when a popup is dismissed.
 */
class PopupDismissRestoreAlpha implements PopupWindow.OnDismissListener {
   final GoodsDetailActivity activity;

   PopupDismissRestoreAlpha(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDismiss() {
      // The alpha is set to 1.0 on freshly fetched attributes and takes effect only when
      // setAttributes writes them back.
      this.activity.windowParams = this.activity.getWindow().getAttributes();
      this.activity.windowParams.alpha = 1.0f;
      this.activity.getWindow().setAttributes(this.activity.windowParams);
   }
}
