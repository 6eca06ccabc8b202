/*
 * Requests order counts for member_id from ordercount and parses the reply into a
 * StatisticalOrder, which getStatisticalOrder returns. The result is null before parsing or when
 * gson returns null, and it is replaced on each parse.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.order.StatisticalOrder;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计订单情况
 */
public class ApiStatisticalOrder extends HttpPostJsonRequestBase {

    private StatisticalOrder statisticalOrder;
    private String member_id;

    public ApiStatisticalOrder(Context context, String member_id) {
        super(context);
        this.member_id = member_id;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member_order&op=ordercount";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 统计订单json：" + responseInfo);
        statisticalOrder = gson.fromJson(responseInfo, StatisticalOrder.class);
        // A null result is only left unlogged here; callers of getStatisticalOrder must check for
        // it.
        if (statisticalOrder != null) {
            LogUtils.i("kz 0602 统计订单解析完成:" + statisticalOrder.toString());
        }
    }

    public StatisticalOrder getStatisticalOrder() {
        return statisticalOrder;
    }
}
