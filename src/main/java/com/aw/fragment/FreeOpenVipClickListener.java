/*
 * Opens the free VIP activation screen from the cart. It then dismisses the cart's popup only if
 * that popup exists and is still showing.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.activity.user.vip.FreeOpenVipActivity;

/**
 * 打开免费开通VIP页面并关闭弹窗
 */
class FreeOpenVipClickListener implements View.OnClickListener {
    final CartFragment fragment;

    FreeOpenVipClickListener(CartFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        FreeOpenVipActivity.start(fragment.getActivity());
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}
