/*
 * Handles the first step of a direct purchase. It stores the response JSON on the order
 * confirmation fragment and renders it, and only after that makes the submit button clickable and
 * gives it the active background.
 */
package com.aw.fragment;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class DirectBuyStepOneCallback extends ApiCallback<Object> {
    private final OrderConfirmFragment fragment;

    DirectBuyStepOneCallback(OrderConfirmFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSuccess(ResponseInfo<Object> result) {
        try {
            fragment.orderJson = result.result.toString();
            LogUtils.i("dev 0706 直接购买第一步result:" + fragment.orderJson);
            // If rendering throws, the exception is caught before the submit button is wired, so
            // this response leaves the order unsubmittable.
            fragment.renderOrderData(result.result.toString());
            fragment.submitButton.setOnClickListener(fragment);
            fragment.submitButton.setBackgroundResource(R.drawable.cart_btn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.i("dev 0706 直接购买第一步失败 reason:" + s);
    }
}
