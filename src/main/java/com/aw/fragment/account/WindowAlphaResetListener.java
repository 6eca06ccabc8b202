/*
 * Restores the activity window's alpha to 1 when its popup is dismissed, writing the shared layout
 * parameters back to the window.
 */
package com.aw.fragment.account;

import android.view.WindowManager;
import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final CommentActivity activity;
    final WindowManager.LayoutParams layoutParams;

    WindowAlphaResetListener(CommentActivity activity, WindowManager.LayoutParams layoutParams) {
        this.activity = activity;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onDismiss() {
        layoutParams.alpha = 1f;
        // Changing the alpha field has no effect until setAttributes applies the parameters to the
        // window.
        activity.getWindow().setAttributes(layoutParams);
    }
}
