/*
 * Handles the response to a VIP payment request for VipPayFragment, passing the "result" field of
 * the JSON body to startPayment.
 */
package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class VipPayRequestCallback extends ApiCallback<Object> {

    final VipPayFragment fragment;
    /**
     * Overwritten on each successful response.
     */
    JSONObject resultJson;
    String resultText;

    VipPayRequestCallback(VipPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        // Dismissed first, so the progress view closes even if parsing then fails.
        fragment.progressView.dismiss();

        try {
            resultJson = new JSONObject(responseInfo.result.toString());
            // A body without a "result" string throws JSONException, which is printed, and no
            // payment starts.
            resultText = resultJson.getString("result");

            fragment.startPayment(resultText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        fragment.progressView.dismiss();
    }
}
