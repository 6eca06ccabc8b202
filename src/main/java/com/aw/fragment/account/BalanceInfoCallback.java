/*
 * Handles the balance-summary response for MyBalanceFragment. It reads the deposit and the
 * returned-price total from the JSON "result" object and stores the deposit in the fragment's args
 * under "balance". It then shows both numbers and enables withdrawal only when there is a positive
 * balance.
 */
package com.aw.fragment.account;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceInfoCallback extends ApiCallback<Object> {
    /**
     * Parsed response body, kept on the callback after onSuccess.
     */
    JSONObject resultJson;
    /**
     * Stays 0.0 until a response parses, so a failed parse still shows 0.0 and leaves withdrawal
     * disabled.
     */
    double predeposit;
    double returnPriceTotal;
    final MyBalanceFragment fragment;

    BalanceInfoCallback(MyBalanceFragment myBalanceFragment) {
        this.fragment = myBalanceFragment;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // A JSONException is only printed; the labels below are still updated with whatever values
        // the fields hold.
        try {
            this.resultJson = new JSONObject(responseInfo.result.toString());
            this.predeposit = this.resultJson.getJSONObject("result").getDouble("predeposit");
            this.returnPriceTotal = this.resultJson.getJSONObject("result").getDouble("return_price_total");
            this.fragment.args.putDouble("balance", this.predeposit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String.valueOf prints the raw double, so 12.5 shows as "12.5" and zero as "0.0".
        this.fragment.balanceText.setText(String.valueOf(this.predeposit));
        this.fragment.historyText.setText(String.valueOf(this.returnPriceTotal));
        // Withdrawal becomes clickable only for a balance above zero, with the fragment itself as
        // the click listener. A balance of 0.0 leaves the button's previous listener and
        // background unchanged.
        if (this.predeposit > 0.0d) {
            this.fragment.withdrawButton.setOnClickListener(this.fragment);
            this.fragment.withdrawButton.setBackgroundResource(R.drawable.bg_orange_conor5);
        }
    }

    @Override
    public void onFailure(HttpException httpException, String str) {
        ToastUtil.showToast("余额获取失败,请重试");
    }
}
