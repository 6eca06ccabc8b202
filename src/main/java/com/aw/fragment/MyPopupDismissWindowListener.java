/*
 * Runs when a popup closes. It makes the activity window fully opaque again by setting alpha 1 in
 * the given layout params and applying them to the window.
 */
package com.aw.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class MyPopupDismissWindowListener implements PopupWindow.OnDismissListener {
    final MyFragment fragment;
    final WindowManager.LayoutParams layoutParams;

    MyPopupDismissWindowListener(MyFragment fragment, WindowManager.LayoutParams layoutParams) {
        this.fragment = fragment;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onDismiss() {
        layoutParams.alpha = 1f;
        fragment.activity.getWindow().setAttributes(layoutParams);
    }
}
