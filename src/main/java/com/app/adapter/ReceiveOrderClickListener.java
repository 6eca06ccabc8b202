/*
 * Sends an order_receive state change for the order at the holder's position when tapped. The JSON
 * body carries the member id, an empty member_truename, the order id and the state type. It is
 * POSTed to ORDER_STATE_URL, and ReceiveOrderCallback handles the reply.
 */
package com.app.adapter;

import android.view.View;

import com.aw.bean.OrderListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.aw.util.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveOrderClickListener implements View.OnClickListener {
    final ConfirmReceiptClickListener holder;

    ReceiveOrderClickListener(ConfirmReceiptClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("member_id", LoginInfoUtils.getMemberId());
            jSONObject.put("member_truename", "");
            jSONObject.put("order_id", this.holder.adapter.orders.get(this.holder.position).getOrder_id());
            jSONObject.put("state_type", "order_receive");
        } catch (JSONException e) {
            // The exception is only printed, so the request still goes out with the fields put
            // before the failure.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_STATE_URL, jSONObject.toString(), new ReceiveOrderCallback(this), 0L);
    }
}
