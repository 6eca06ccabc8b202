/*
 * Click listener that dismisses the popup window passed at construction, so any view it is
 * attached to acts as a close control for that popup.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.PopupWindow;

class AboutPopupDismissListener implements View.OnClickListener {

    final AboutFragment fragment;
    final PopupWindow popupWindow;

    AboutPopupDismissListener(AboutFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
