/*
 * On click, a logged-in user goes to FreeOpenVipActivity and anyone else goes to LoginActivity.
 * The early return keeps the two paths exclusive.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.activity.user.vip.FreeOpenVipActivity;
import com.aw.util.LoginInfoUtils;

class NewPersonVipOrLoginClickListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;

    NewPersonVipOrLoginClickListener(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginInfoUtils.isLoggedIn()) {
            FreeOpenVipActivity.start(this.activity.This);
            return;
        }
        Intent loginIntent = new Intent(this.activity.This, LoginActivity.class);
        this.activity.startActivity(loginIntent);
    }
}
