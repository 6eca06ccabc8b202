/*
 * Click listener bound to one PopupWindow of RefundProgressActivity; any click on its view
 * dismisses that window.
 */
package com.shop.activity;

import android.view.View;
import android.widget.PopupWindow;

// 关闭弹出窗口
class DismissPopupListener implements View.OnClickListener {

    final RefundProgressActivity activity;
    final PopupWindow window;

    DismissPopupListener(RefundProgressActivity refundProgressActivity, PopupWindow popupWindow) {
        activity = refundProgressActivity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Dismissing fires the window's OnDismissListener, such as RefundPopupDismissListener, if
        // one is set.
        window.dismiss();
    }
}
