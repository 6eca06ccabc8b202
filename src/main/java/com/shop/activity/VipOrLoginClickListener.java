/*
 * Routes a tap on GoodsDetailActivity to the free VIP opening screen for a logged-in user, or to
 * the login screen otherwise.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.activity.user.vip.FreeOpenVipActivity;
import com.aw.util.LoginInfoUtils;

class VipOrLoginClickListener implements View.OnClickListener {
   final GoodsDetailActivity activity;

   VipOrLoginClickListener(GoodsDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View arg0) {
      // The login state is read at tap time, so logging in elsewhere changes where the next tap
      // goes.
      if(LoginInfoUtils.isLoggedIn()) {
         FreeOpenVipActivity.start(this.activity.This);
      } else {
         // A plain explicit intent with no extras opens the login screen.
         Intent intent = new Intent(this.activity.This, LoginActivity.class);
         this.activity.startActivity(intent);
      }
   }
}
