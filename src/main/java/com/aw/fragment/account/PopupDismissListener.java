/*
 * Restores full window opacity when AboutFragment's popup is dismissed.
 */
package com.aw.fragment.account;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final AboutFragment fragment;
    /**
     * The layout params of the activity window; they are changed in place and applied again.
     */
    final WindowManager.LayoutParams params;

    PopupDismissListener(AboutFragment aboutFragment, WindowManager.LayoutParams layoutParams) {
        this.fragment = aboutFragment;
        this.params = layoutParams;
    }

    @Override
    public void onDismiss() {
        // Alpha 1.0 is fully opaque. setAttributes is needed because changing the field alone does
        // not update the window.
        this.params.alpha = 1.0f;
        this.fragment.activity.getWindow().setAttributes(this.params);
    }
}
