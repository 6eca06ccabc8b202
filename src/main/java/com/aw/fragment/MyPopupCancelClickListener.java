/*
 * When its view is clicked, dismisses the PopupWindow passed at construction and does nothing
 * else.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.PopupWindow;

class MyPopupCancelClickListener implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow popupWindow;

    MyPopupCancelClickListener(MyFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
