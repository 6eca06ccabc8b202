/*
 * Handles the reply to the new-person state check made by GoodsDetailNewPersonActivity. When the
 * state request reports a success code, it goes on to the buy permission check for the tapped
 * view. Otherwise it shows the status message in a dialog whose button does nothing more.
 */
package com.shop.activity;

import android.view.View;

import com.aw.request.api.new_person.ApiGetUserNewPersonState;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.DialogUtil;
import com.aw.util.ToastUtil;

class NewPersonStateCallback implements ApiRequestCallback {
    final GoodsDetailNewPersonActivity activity;
    final ApiGetUserNewPersonState state;
    final View view;

    NewPersonStateCallback(GoodsDetailNewPersonActivity activity, ApiGetUserNewPersonState state, View view) {
        this.activity = activity;
        this.state = state;
        this.view = view;
    }

    @Override
    public void fail(String error) {
        // A transport failure shows the error text and stops there.
        ToastUtil.showToast("访问失败：" + error);
    }

    @Override
    public void success(String msg) {
        // The outcome is read from the state request object passed in at construction, not from
        // msg.
        if (this.state.isSuccessCode()){
            this.activity.checkBuyPermission(this.view, "buy");
        } else {
            DialogUtil.showConfirmDialogCancelable(this.activity.This, true, "温馨提示", this.state.getStatusMsg(), new NoOpClickListener(this));
        }
    }
}
