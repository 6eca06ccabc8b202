/*
 * Submits a full-refund request for one order by posting member_id, order_id and the buyer's
 * message to add_refund_all. The response is only logged, and the class keeps no parsed result.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户申请退全款
 */
public class ApiCancelOrderPayment extends HttpPostJsonRequestBase {

    private String member_id;
    private String order_id;
    /**
     * Free text from the buyer, sent as buyer_message. A null value makes JSONObject.put drop the
     * key, so the field is then missing from the body.
     */
    private String buyer_message;

    public ApiCancelOrderPayment(Context context, String member_id, String order_id, String buyer_message) {
        super(context);
        this.member_id = member_id;
        this.order_id = order_id;
        this.buyer_message = buyer_message;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        obj.put("order_id", order_id);
        obj.put("buyer_message", buyer_message);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=add_refund_all";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 查看得到的结果数据json：" + responseInfo);
    }
}
