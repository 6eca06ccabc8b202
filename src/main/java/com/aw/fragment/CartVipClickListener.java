/*
 * Click handler for the cart's VIP entry that sends logged-out users to login and logged-in users
 * to the VIP card screen, dismissing the popup either way.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.constants.SessionKeys;
import com.aw.fragment.account.VipCardActivity;
import com.aw.util.SharedPrefs;

class CartVipClickListener implements View.OnClickListener {
    final CartFragment owner;
    CartVipClickListener(CartFragment cartFragment) {
        owner = cartFragment;
    }
    public void onClick(View v) {
        // Login state comes from shared preferences and defaults to false when the key was never
        // written.
        if (!SharedPrefs
                .getBooleanOr(owner.context, SessionKeys.isLoginKey, false)) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.startActivity(intent);
            owner.popupWindow.dismiss();
        } else {
            Intent intent1 = new Intent(owner.context, VipCardActivity.class)
                    .putExtra("fromCart", true).putExtra("fromGoods", false);
            owner.startActivity(intent1);
            owner.popupWindow.dismiss();
        }
    }
}
