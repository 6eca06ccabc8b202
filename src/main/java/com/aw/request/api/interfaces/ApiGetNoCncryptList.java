/*
 * Posts an empty body to the system map endpoint and only logs the reply. Nothing is parsed or
 * kept, so this class hands callers no result.
 */
package com.aw.request.api.interfaces;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;

/**
 * 获取没有加密的列表
 */
public class ApiGetNoCncryptList extends HttpPostJsonRequestBase {

    public ApiGetNoCncryptList(Context context) {
        super(context);
    }

    @Override
    protected String getJsonParam() throws JSONException {
        // The body is an empty string, not an empty JSON object as ApiGetUserNewPersonActivity
        // sends.
        return "";
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "system&op=map";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0602 查看得到的结果数据json：" + responseInfo);
    }
}
