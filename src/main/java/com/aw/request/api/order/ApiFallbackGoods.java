/*
 * Loads the return and exchange log of one refund by posting member_id and refund_id, then parses
 * the reply as a top-level JSON array of FallbackGoodsBean. getFallbackGoodsBeans returns that
 * array, or null before parsing or when gson yields null.
 */
package com.aw.request.api.order;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.request.bean.order.FallbackGoodsBean;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取退换货信息
 */
public class ApiFallbackGoods extends HttpPostJsonRequestBase {

    private String member_id;

    public FallbackGoodsBean[] getFallbackGoodsBeans() {
        return fallbackGoodsBeans;
    }

    private String refund_id;

    private FallbackGoodsBean[] fallbackGoodsBeans;

    public ApiFallbackGoods(Context context, String member_id, String refund_id) {
        super(context);
        this.member_id = member_id;
        this.refund_id = refund_id;
    }

    @Override
    protected String getJsonParam() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("member_id", member_id);
        obj.put("refund_id", refund_id);
        return obj.toString();
    }

    @Override
    protected String getUrl() {
        return BASE_URL_ACT + "member_order&op=refund_return_log_list";
    }

    @Override
    protected void parseJsonResult(String responseInfo) {
        LogUtils.i("kz 0627 获取退换货状态 查看得到的结果数据json：" + responseInfo);
        // The response must be a JSON array; a JSON object at the top level makes gson throw
        // instead of returning.
        fallbackGoodsBeans = gson.fromJson(responseInfo, FallbackGoodsBean[].class);
        LogUtils.i("kz 0627 获取退换货beans ：" + fallbackGoodsBeans);
        // The length is logged only for a non-null result; for example, "[]" gives a zero-length
        // array.
        if (fallbackGoodsBeans != null) {
            LogUtils.i("kz 0627 获取退换货beans.fallbackGoodsBeans.length ：" + fallbackGoodsBeans.length);
        }
    }
}
