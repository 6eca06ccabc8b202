/*
 * Fetches one page of a member's orders filtered by an OrderType by posting its value with
 * member_id, m_index and m_size to member_order. The reply is parsed into a ListOrderBean, and its
 * order_all list is kept for getOrderBeans.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.order.ListOrderBean;
import com.aw.request.bean.order.OrderBean;
import com.aw.request.bean.order.enums.OrderType;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetOrder extends HttpPostJsonRequestBase {

    private OrderType orderType;
    private String member_id;
    /**
     * Page index and page size are sent as JSON numbers, while ApiOrderDetail sends its paging
     * values as strings.
     */
    private int m_index;
    private int m_size;

    public ApiGetOrder(Context context, OrderType type, String member_id, int m_index, int m_size) {
        super(context);
        this.orderType = type;
        this.member_id = member_id;
        this.m_index = m_index;
        this.m_size = m_size;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        // The server receives the enum's getValue() as state_type, so orderType has to be non-null
        // by the time the body is built.
        obj.put("state_type", orderType.getValue());
        obj.put("member_id", member_id);
        obj.put("m_index", m_index);
        obj.put("m_size", m_size);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member_order";

    }

    /**
     * Set from the parsed bean's order_all on each parse and null until then.
     */
    ArrayList<OrderBean> orderBeans;

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 查看得到的结果数据json：" + responseInfo);
        ListOrderBean listOrderBean = gson.fromJson(responseInfo, ListOrderBean.class);
        orderBeans = listOrderBean.getOrder_all();
        LogUtils.i("kz 0602 执行到这里了:" + orderBeans);
        LogUtils.i("kz 0602 执行到这里了:" + orderBeans.size());
    }

    public ArrayList<OrderBean> getOrderBeans() {
        return orderBeans;
    }
}
