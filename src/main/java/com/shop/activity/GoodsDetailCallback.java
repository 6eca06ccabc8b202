/*
 * Loads a single goods item into the detail screen. The JSON reply is parsed into
 * GoodsDetailsBean, and its result feeds a new GoodsDetailAdapter, the view pager and the collect
 * state; the store id is also saved on the activity. An off-shelf item, any exception while
 * processing the reply, and any request failure each end in a non-cancelable dialog whose button
 * finishes the activity.
 */
package com.shop.activity;

import android.app.AlertDialog;

import com.app.adapter.GoodsDetailAdapter;
import com.aw.bean.GoodsDetailsBean;
import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class GoodsDetailCallback extends ApiCallback<Object> {
    final GoodsDetailActivity activity;
    /**
     * Request parameters, kept here only so they can be logged next to the reply.
     */
    final JSONObject params;

    GoodsDetailCallback(GoodsDetailActivity activity, JSONObject object) {
        this.activity = activity;
        this.params = object;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The dialog is closed first, so it goes away even if parsing below throws.
        activity.mProcessDialog.dismiss();

        try {
            LogUtils.i("dev 0624 单品详情object:" + params.toString());
            LogUtils.i("dev 0624 单品详情responseInfo.result:" + responseInfo.result.toString());
            activity.goodsDetails = new Gson().fromJson(responseInfo.result.toString(), GoodsDetailsBean.class);
            activity.goodsResult = activity.goodsDetails.getResult();
            LogUtils.i("dev 0728 解析到的数据：" + activity.goodsResult.toString());
            activity.adapter = new GoodsDetailAdapter(activity.getSupportFragmentManager());
            activity.adapter.showGoodsDetail(activity.goodsResult);
            // Only an is_collected value of 1 sets collected to true; any other value leaves it
            // false.
            activity.collected = 1 == activity.goodsResult.getGoods_info().getIs_collected();
            activity.initViewPager();
            activity.setCollectState(activity.collected);
            activity.storeId = activity.goodsResult.getGoods_info().getStore_id();
            // A goods_state of "0" opens the off-shelf dialog. A null state throws here, lands in
            // the catch block and shows the load-error dialog instead.
            if (activity.goodsDetails.getResult().getGoods_info().getGoods_state().equals("0")) {
                new AlertDialog.Builder(activity.mContext)
                        .setTitle("该商品已下架")
                        .setPositiveButton("返回", new GoodsOffShelfDialogListener(this))
                        .setCancelable(false)
                        .show();
            }
        } catch (Exception e) {
            // Catches parse errors and null fields from anything above. Because setCancelable is
            // false, the dialog can only be closed with its button, which finishes the activity.
            new AlertDialog.Builder(activity.mContext).setTitle("您查看的商品出问题了\r\n请浏览其他商品吧~")
                    .setPositiveButton("返回", new LoadErrorDialogListener(this))
                    .setCancelable(false)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.mProcessDialog.dismiss();
        try {
            LogUtils.i("dev 0629 套单品败reason:" + msg);
            String reason1 = "您查看的商品出问题了\n请浏览其他商品吧~";
            // The match ignores case. For example, "Read timeout" or a message containing
            // "org.apache" gets the retry text, while a null or any other message keeps the
            // generic text.
            if (msg != null && (msg.toLowerCase().contains("time") || msg.toLowerCase().contains("apache"))) {
                reason1 = "请求超时, 请重试";
            }
            new AlertDialog.Builder(activity.mContext)
                    .setTitle(reason1)
                    .setPositiveButton("返回", new RequestErrorDialogListener(this))
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
