package com.aw.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the popup and opens the dialer with the customer service number; the user places the call.
 */
class PopupPhoneListener implements View.OnClickListener {
    final MyFragment fragment;
    final PopupWindow popupWindow;

    PopupPhoneListener(MyFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000000")));
    }
}
