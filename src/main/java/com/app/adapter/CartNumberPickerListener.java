/*
 * Applies a quantity picked in a cart row's PickerView, sending the change as a signed delta
 * either through updateQuantity or into the stored guest cart.
 */
package com.app.adapter;

import com.aw.bean.CartBean;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;
import com.aw.view.PickerView;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

class CartNumberPickerListener implements PickerView.OnSelectListener {
    final CartAdapter adapter;
    final int position;
    CartNumberPickerListener(CartAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onSelect(String text) {
        // The delta is the picked number minus the current count. Picking "5" at "2" gives +3, and
        // picking "1" at "4" gives -3.
        int delta = Integer.parseInt(text) - Integer.parseInt(adapter.carts.get(position).getGoods_num());
        if (SharedPrefs.getBoolean(adapter.context, SessionKeys.isLoginKey)) {
            adapter.updateQuantity(position,delta);

        }else {
            // Guest path: the CartBean JSON under cartListKey is adjusted by the delta for this
            // goods_id and saved.
            CartBean cartBean = new Gson().fromJson(SharedPrefs.getString(adapter.context, SessionKeys.cartListKey) ,CartBean.class);
            cartBean.updateResult(adapter.carts.get(position).getGoods_id(), delta);
            String car_list = new Gson().toJson(cartBean);
            SharedPrefs.putString(adapter.context, SessionKeys.cartListKey, car_list);
        }
        LogUtils.d(text);
        // The model is updated only after the delta is taken, because the delta needs the old
        // count.
        adapter.carts.get(position).setGoods_num(text);
        adapter.sendSummary();
    }
}
