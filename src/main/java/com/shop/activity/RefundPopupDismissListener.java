/*
 * Dismiss listener for a RefundProgressActivity popup that sets the given window layout params
 * back to full opacity and applies them to the activity window.
 */
package com.shop.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

// 弹出窗口消失时恢复窗口透明度
class RefundPopupDismissListener implements PopupWindow.OnDismissListener {

    final RefundProgressActivity activity;
    final WindowManager.LayoutParams params;

    RefundPopupDismissListener(RefundProgressActivity refundProgressActivity, WindowManager.LayoutParams layoutParams) {
        activity = refundProgressActivity;
        params = layoutParams;
    }

    @Override
    public void onDismiss() {
        params.alpha = 1f;
        // Changing alpha on the params alone does nothing; setAttributes must be called for the
        // window to show at alpha 1.
        activity.getWindow().setAttributes(params);
    }
}
