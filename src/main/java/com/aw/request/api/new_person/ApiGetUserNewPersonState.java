/*
 * Posts member_id to the NewUserOrderStatus endpoint and only logs the response text. No field is
 * set from the reply, so this class exposes nothing beyond what the base request provides.
 */
package com.aw.request.api.new_person;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断用户是否有购物行为
 */
public class ApiGetUserNewPersonState extends HttpPostJsonRequestBase {

    /**
     * Sent as the only field of the JSON body.
     */
    private String member_id;

    public ApiGetUserNewPersonState(Context context, String member_id) {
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
        return BASE_URL_ACT + "member&op=NewUserOrderStatus";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0921 获取新人专享状态得到数据：" + responseInfo);
    }
}
