/*
 * On click, opens the customer-service chat through CustomerServiceUtils.openChat with the
 * fragment's context and two empty strings, then dismisses the PopupWindow.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.aw.util.CustomerServiceUtils;

class MyPopupClearClickListener implements View.OnClickListener{
    final MyFragment fragment;
    final PopupWindow popupWindow;

    MyPopupClearClickListener(MyFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        CustomerServiceUtils.openChat(fragment.getContext(), "", "");
        popupWindow.dismiss();
    }
}
