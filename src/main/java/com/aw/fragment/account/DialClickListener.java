/*
 * Opens the phone's dialer with the customer service number and then closes the popup it was shown
 * from.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 拨打客服电话 (打开拨号界面), 并关闭弹窗
 */
class DialClickListener implements View.OnClickListener {

    final SettingFragment fragment;
    final PopupWindow window;

    DialClickListener(SettingFragment fragment, PopupWindow window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer; the user still has to place the call.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-000000")));
        window.dismiss();
    }
}
