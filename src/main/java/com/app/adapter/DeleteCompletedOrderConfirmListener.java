/*
 * Sends the delete request for a completed order once the user confirms. It builds a JSON body
 * with the member id and the order id at the parent's position, then posts it with a callback that
 * updates the list.
 */
package com.app.adapter;

import android.view.View;

import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCompletedOrderConfirmListener implements View.OnClickListener{

    final DeleteCompletedOrderClickListener parentListener;

    DeleteCompletedOrderConfirmListener(DeleteCompletedOrderClickListener parentListener){
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View view){
        JSONObject json = new JSONObject();
        try{
            json.put("member_id", LoginInfoUtils.getMemberId());
            json.put("order_id", parentListener.adapter.orders.get(parentListener.position).getOrder_id());
        }
        catch(JSONException e){
            // A failed put is only logged, and the request is still sent with whatever fields were
            // added.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.DELETE_ORDER_URL, json.toString(), new DeleteCompletedOrderRequestCallback(this), 0L);
    }
}
