/*
 * Handles the order-submission step of a direct purchase. On success it records a tracking event,
 * reads the payment serial from the response and hands off to the fragment's member-info request.
 * On failure it dismisses the progress view and shows the server message in a confirmation dialog.
 */
package com.aw.fragment;

import com.aw.R;
import com.aw.net.callback.ApiCallback;
import com.aw.util.DialogUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DirectBuyStepTwoCallback extends ApiCallback<Object> {
    private final OrderConfirmFragment fragment;

    DirectBuyStepTwoCallback(OrderConfirmFragment fragment) {this.fragment = fragment;}

    @Override
    public void onSuccess(ResponseInfo<Object> result) {
        //提交订单成功
        DplusTracker.getInstance().trackEvent2(fragment.context.getString(R.string.dplus_submit_order));

        LogUtils.i("dev 0706 直接购买第二步result:" + result.result.toString());
        try {
            JSONObject jo = new JSONObject(result.result.toString());
            // pay_sn is read from result.result and later sent to PayActivity. If parsing fails,
            // paySn keeps its previous value and requestMemberInfo still runs.
            fragment.paySn = jo.getJSONObject("result").getString("pay_sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.requestMemberInfo();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        fragment.progressView.dismiss();
        LogUtils.i("dev 0706 直接购买第二步失败 reason:" + s);
        // The dialog gets a listener whose onClick is empty, so confirming starts no further
        // action from this callback.
        DialogUtil.showConfirmDialog(fragment.getActivity(), "温馨提示", s, new EmptyClickListener(this));
    }
}
