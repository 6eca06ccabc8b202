package com.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

// 拨打客服电话
class DialClickListener implements View.OnClickListener {

    final RefundProgressActivity activity;
    final PopupWindow window;

    DialClickListener(RefundProgressActivity refundProgressActivity, PopupWindow popupWindow) {
        activity = refundProgressActivity;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup and opens the dialer with the service number it shows; the user
        // places the call.
        window.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000000")));
    }
}
