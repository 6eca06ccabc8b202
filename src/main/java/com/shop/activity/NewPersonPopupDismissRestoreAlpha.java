/*
 * Restores full window opacity in GoodsDetailNewPersonActivity when a popup closes.
 */
package com.shop.activity;

import android.widget.PopupWindow;

class NewPersonPopupDismissRestoreAlpha implements PopupWindow.OnDismissListener {
    final GoodsDetailNewPersonActivity activity;

    NewPersonPopupDismissRestoreAlpha(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The attributes are fetched again and alpha is set to 1.0. They are then passed back
        // through setAttributes, because the window applies the change only on that call.
        this.activity.windowParams = this.activity.getWindow().getAttributes();
        this.activity.windowParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(this.activity.windowParams);
    }
}
