/*
 * Restores full window opacity when a popup opened from SettingFragment is dismissed.
 */
package com.aw.fragment.account;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SettingPopupDismissListener implements PopupWindow.OnDismissListener {

    final SettingFragment fragment;
    final WindowManager.LayoutParams params;

    SettingPopupDismissListener(SettingFragment fragment,
            WindowManager.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onDismiss() {
        // Changing params alone does not affect the window, so setAttributes must apply it again;
        // alpha 1 means fully opaque.
        params.alpha = 1f;
        fragment.activity.getWindow()
                .setAttributes(params);
    }
}
