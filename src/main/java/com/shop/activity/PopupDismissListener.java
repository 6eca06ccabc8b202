/*
 * When a popup closes, it sets the activity window back to full opacity by reading the window
 * attributes into windowParams, changing alpha and reapplying them.
 */
package com.shop.activity;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final GoodsDetailNewPersonActivity activity;

    PopupDismissListener(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.windowParams = this.activity.getWindow().getAttributes();
        this.activity.windowParams.alpha = 1.0f;
        // The new alpha takes effect only once the attributes are passed back to the window.
        this.activity.getWindow().setAttributes(this.activity.windowParams);
    }
}
