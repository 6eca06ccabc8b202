/*
 * Handles the address-list response for the order confirmation screen. It caches the raw JSON in
 * shared preferences, parses it with Gson, and copies the default address into the fragment's
 * address id and text views. It then lets the fragment show or hide the address area. The
 * hasDefaultAddress flag is reset before the loop, so a list with no default leaves it false.
 */
package com.aw.fragment;

import com.aw.bean.AddressListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.aw.constants.SessionKeys;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AddressLoadCallback extends ApiCallback<Object> {
    private final OrderConfirmFragment fragment;

    AddressLoadCallback(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
        final int size;
        // The raw response is cached before parsing, so it is stored even if parsing later throws.
        SharedPrefs.putString(fragment.context, SessionKeys.addressListKey, objectResponseInfo.result.toString());
        fragment.hasDefaultAddress = false;
        fragment.progressView.dismiss();
        AddressListBean lb = new Gson().fromJson(objectResponseInfo.result.toString(), AddressListBean.class);
        size = lb.getResult().size();
        // If several entries are marked "1", each one overwrites the one before it, so the last
        // such entry is the one shown.
        for (int i = 0; i < size; i++) {
            if (lb.getResult().get(i).getIs_default().equals("1")) {
                fragment.addressId = lb.getResult().get(i).getAddress_id();
                fragment.receiverText.setText("收货人：" + lb.getResult().get(i).getTrue_name());
                fragment.phoneText.setText(lb.getResult().get(i).getTel_phone());
                fragment.addressText.setText("地址：" + lb.getResult().get(i).getProvince() + lb.getResult().get(i).getCity() +
                        lb.getResult().get(i).getArea() + lb.getResult().get(i).getAddress());
                fragment.hasDefaultAddress = true;
            }
        }
        fragment.updateAddressVisibility(fragment.hasDefaultAddress);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.progressView.dismiss();
    }
}
