/*
 * Closes the given PopupWindow on click. PopupWindow.dismiss also calls the window's
 * OnDismissListener if one is set.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

    final SettingFragment fragment;
    final PopupWindow window;

    PopupDismissClickListener(SettingFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
