/*
 * Completes a server-side quantity change of delta for the cart line at position, mirroring it
 * locally on success or reverting the shown count on failure.
 */
package com.app.adapter;

import com.aw.bean.CartBean;
import com.aw.constants.SessionKeys;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class CartUpdateCallback extends ApiCallback<Object> {
    final CartAdapter adapter;
    final int position;
    final int delta;
    CartUpdateCallback(CartAdapter adapter,int position,int delta){
        this.adapter = adapter;
        this.position = position;
        this.delta = delta;
    }
    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Success applies the same delta to the CartBean JSON in SharedPrefs, so the stored cart
        // matches the server.
        CartBean cartBean = new Gson().fromJson(SharedPrefs.getString(adapter.context, SessionKeys.cartListKey) ,CartBean.class);
        cartBean.updateResult(adapter.carts.get(position).getGoods_id(), delta);
        String car_list = new Gson().toJson(cartBean);
        SharedPrefs.putString(adapter.context, SessionKeys.cartListKey, car_list);
    }

    @Override
    public void onFailure(HttpException e, String errorMsg) {
        // roll back the locally applied change
        int amount = Integer.parseInt(adapter.carts.get(position).getGoods_num()) - delta;
        // goods_num already holds the changed count, so subtracting the delta restores it. A line
        // showing 5 after a +1 request returns to 4, and one showing 2 after -1 returns to 3.
        adapter.carts.get(position).setGoods_num(String.valueOf(amount));
        // A full data-set refresh redraws the row with the restored count.
        adapter.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
