/*
 * Requests the new-user promotion image with an empty JSON object as the body and maps the reply
 * onto a NewestVipBean, which getNewestVipBean returns. That bean stays null until a response has
 * been parsed.
 */
package com.aw.request.api.new_person;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.new_person.NewestVipBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 '新人专享'图片
 */
public class ApiGetUserNewPersonActivity extends HttpPostJsonRequestBase {

    /**
     * Package-private, so classes in this package can read it without the getter; it is replaced
     * on each parse.
     */
    NewestVipBean newestVipBean;

    public ApiGetUserNewPersonActivity(Context context) {
        super(context);
    }

    @Override
    protected String getJsonParam() throws JSONException {
        return new JSONObject().toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member&op=getNewUserImg";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0921 新人专享得到数据：" + responseInfo);
        newestVipBean = gson.fromJson(responseInfo, NewestVipBean.class);

    }

    public NewestVipBean getNewestVipBean() {
        return newestVipBean;
    }
}
