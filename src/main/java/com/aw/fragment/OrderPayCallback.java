/*
 * Completes order submission from the confirmation fragment. It opens the payment screen with the
 * fragment's total price and payment serial, finishes the confirm activity and broadcasts the
 * cart-change intent. Success first caches the response through the fragment. One specific failure
 * message takes the same path after removing the cached cart list, and any other failure is shown
 * in a toast.
 */
package com.aw.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.aw.constants.SessionKeys;
import com.aw.fragment.account.PayActivity;
import com.aw.net.callback.ApiCallback;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class OrderPayCallback extends ApiCallback<Object> {
    final OrderConfirmFragment fragment;

    OrderPayCallback(OrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
        // Caching happens before the progress view is dismissed and the screens change.
        fragment.cacheResponse(objectResponseInfo);
        fragment.progressView.dismiss();
        Intent intent1 = new Intent(fragment.context, PayActivity.class);
        intent1.putExtra("pay_amount", fragment.totalPrice);//订单总价格
        intent1.putExtra("pay_sn", fragment.paySn);
        fragment.confirmActivity.finish();
        fragment.startActivity(intent1);
        fragment.context.sendBroadcast(fragment.cartChangeIntent);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.progressView.dismiss();
        // This exact failure message is handled like success: the cached cart is removed and
        // payment still opens. Any other failure shows its message to the user.
        if (s.equals("数据为空！")) {
            SharedPrefs.remove(fragment.context, SessionKeys.cartListKey);
            Intent intent1 = new Intent(fragment.context, PayActivity.class);
            intent1.putExtra("pay_amount", fragment.totalPrice);//订单总价格
            intent1.putExtra("pay_sn", fragment.paySn);
            fragment.confirmActivity.finish();
            fragment.startActivity(intent1);
            fragment.context.sendBroadcast(fragment.cartChangeIntent);
        } else {
            Toast.makeText(fragment.context, s, Toast.LENGTH_SHORT).show();
        }
    }
}
