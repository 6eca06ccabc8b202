/*
 * Collect checkbox click handler: logged-out users go to login and the box is unchecked, while
 * logged-in users collect or uncollect the fragment's goodsCommonId based on the box's new state.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;

class GoodsLoginCheckClickListener implements View.OnClickListener {
    final GoodsFragment owner;
    GoodsLoginCheckClickListener(GoodsFragment goodsFragment) {
        owner = goodsFragment;
    }
    public void onClick(View v) {
        //未登录，直接跳转登陆
        if (!SharedPrefs.getBoolean(owner.context, SessionKeys.isLoginKey)) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.startActivity(intent);
            owner.collectCheckBox.setChecked(false);
        } else {
            // The checkbox has already toggled when onClick runs, so isChecked reflects the state
            // the user asked for.
            if (owner.collectCheckBox.isChecked()) {
                owner.collectGoods(owner.goodsCommonId);
            } else {
                owner.cancelCollect(owner.goodsCommonId);
            }
        }
    }
}
