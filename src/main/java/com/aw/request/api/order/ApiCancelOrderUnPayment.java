/*
 * Requests a refund on an unpaid order, identified by its pay_sn instead of an order id, by
 * posting it with member_id to return_half_orderMoney. The reply is only logged and nothing is
 * stored.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未付款订单申请退款
 */
public class ApiCancelOrderUnPayment extends HttpPostJsonRequestBase {

    private String member_id;
    /**
     * Sent as pay_sn in place of the order_id that ApiCancelOrderPayment uses.
     */
    private String pay_sn;

    public ApiCancelOrderUnPayment(Context context, String member_id, String pay_sn) {
        super(context);
        this.member_id = member_id;
        this.pay_sn = pay_sn;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        obj.put("pay_sn", pay_sn);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=return_half_orderMoney";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 查看得到的结果数据json：" + responseInfo);
    }
}
