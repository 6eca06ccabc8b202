/*
 * Loads the orders under one pay_sn for a member by reusing the order list endpoint with fixed
 * paging, then keeps the parsed OrderAllEntity list. It parses into OrderListBean.ResultEntity
 * with a new Gson instance instead of the inherited one. The list stays null before parsing or
 * when the reply has no order_all.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.bean.OrderListBean;
import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取订单详情
 */
public class ApiOrderDetail extends HttpPostJsonRequestBase {

    List<OrderListBean.ResultEntity.OrderAllEntity> orderAllEntities;

    private String pay_sn;
    private String member_id;

    /**
     * @param pay_sn 传递过来的是pay_sn
     */
    public ApiOrderDetail(Context context, String member_id, String pay_sn) {
        super(context);
        this.pay_sn = pay_sn;
        this.member_id = member_id;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        // Asks for page 1 with up to 999 entries in that page. Both values go out as strings, and
        // state_type is an empty string.
        obj.put("m_index", "1");
        obj.put("m_size", "999");
        obj.put("state_type", "");
        obj.put("member_id", member_id);
        obj.put("pay_sn", pay_sn);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member_order&op=order_list";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 获取订单详情 查看得到的结果数据json：" + responseInfo);
        OrderListBean.ResultEntity resultEntity = new Gson().fromJson(responseInfo, OrderListBean.ResultEntity.class);
        orderAllEntities = resultEntity.getOrder_all();
        LogUtils.i("kz 0602 执行到这里了:" + orderAllEntities);
        if (orderAllEntities != null) {
            LogUtils.i("kz 0602 执行到这里了:" + orderAllEntities.size());
        }
    }

    public List<OrderListBean.ResultEntity.OrderAllEntity> getOrderListEntities() {
        // Returns the field itself, null included.
        return orderAllEntities != null ? orderAllEntities : null;
    }

}
