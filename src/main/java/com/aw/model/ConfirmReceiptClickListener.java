/*
 * Confirm button handler for the receipt dialog: builds a JSON body with the member id, an empty
 * member name, the order id and a fixed state type, then posts it to the confirm-receipt URL with
 * ConfirmReceiptCallback handling the reply.
 */
package com.aw.model;

import android.content.Context;
import android.view.View;

import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmReceiptClickListener implements View.OnClickListener {

    final String orderId;
    final Context context;

    ConfirmReceiptClickListener(String orderId, Context context) {
        this.orderId = orderId;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            jsonObject.put("member_truename", "");
            jsonObject.put("order_id",
                    orderId);
            jsonObject.put("state_type", "order_receive");
        } catch (JSONException e) {
            // A JSONException is only logged; the request below is still sent with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.confirmReceiptUrl, jsonObject.toString(),
                new ConfirmReceiptCallback(this), 0L);
    }

}
