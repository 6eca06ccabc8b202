/*
 * Click listener that dismisses the popup window given at construction whenever the view it is
 * attached to is tapped; the tapped view is not inspected.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.PopupWindow;

class CommentPopupDismissListener implements View.OnClickListener {

    final CommentActivity activity;
    final PopupWindow popupWindow;

    CommentPopupDismissListener(CommentActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
