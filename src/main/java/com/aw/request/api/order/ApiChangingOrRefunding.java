/*
 * Files a return or exchange for one goods line of an order by posting to add_refund. The body
 * holds the member, order and goods ids, plus the refund type, amount, reason, buyer message and
 * quantity. Every value is held as a string and sent as given, and the response is only logged.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退换货接口
 */
public class ApiChangingOrRefunding extends HttpPostJsonRequestBase {

    private String member_id;
    private String order_id;
    private String goods_id;
    private String refund_type;
    private String refund_amount;
    private String refund_reason;
    private String buyer_message;
    private String goods_num;

    /**
     * The eight strings are taken by position, so the call must keep the order member_id,
     * order_id, goods_id, refund_type, refund_amount, refund_reason, buyer_message, goods_num.
     * Swapping two of them still compiles.
     */
    public ApiChangingOrRefunding(Context context, String member_id, String order_id, String goods_id, String refund_type, String refund_amount, String refund_reason, String buyer_message, String goods_num) {
        super(context);
        this.member_id = member_id;
        this.order_id = order_id;
        this.goods_id = goods_id;
        this.refund_type = refund_type;
        this.refund_amount = refund_amount;
        this.refund_reason = refund_reason;
        this.buyer_message = buyer_message;
        this.goods_num = goods_num;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        obj.put("order_id", order_id);
        obj.put("goods_id", goods_id);
        // A fixed submit=ok field is added to the caller's values on every call.
        obj.put("submit", "ok");
        obj.put("refund_type", refund_type);
        // The amount goes out as a JSON string, e.g. "59.00" stays "59.00", not a number.
        obj.put("refund_amount", refund_amount);
        obj.put("refund_reason", refund_reason);
        obj.put("buyer_message", buyer_message);
        obj.put("goods_num", goods_num);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=add_refund";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 查看得到的结果数据json：" + responseInfo);
    }
}
