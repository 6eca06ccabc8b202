/*
 * On click, closes the PopupWindow supplied at construction; dismissing it also fires any dismiss
 * listener set on that window.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.PopupWindow;

class MyPopupDismissClickListener implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow popupWindow;

    MyPopupDismissClickListener(MyFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
