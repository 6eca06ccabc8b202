/*
 * Loads a suit into the detail screen. The reply is parsed into SuitDetailBean, and its result is
 * stored in the static GoodsDetailActivity.suitDetailResult. From there the adapter, the view
 * pager and SuitSpecCheckedListener read it. Parse or field errors, request failures and an
 * off-shelf suit each end in a non-cancelable dialog with its own button listener.
 */
package com.shop.activity;

import android.app.AlertDialog;

import com.app.adapter.GoodsDetailAdapter;
import com.aw.bean.SuitDetailBean;
import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class SuitDetailCallback extends ApiCallback<Object> {
    final GoodsDetailActivity activity;

    SuitDetailCallback(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The dialog is closed before parsing, so it goes away whether or not the catch below is
        // reached.
        activity.mProcessDialog.dismiss();
        try {
            LogUtils.i("dev 0624 套装详情responseInfo.result:" + responseInfo.result.toString());
            activity.suitDetail = new Gson().fromJson(responseInfo.result.toString(), SuitDetailBean.class);
            // The result is written to a static field, so it is shared by every
            // GoodsDetailActivity instance; the spec listeners read it from there rather than from
            // this activity.
            GoodsDetailActivity.suitDetailResult = activity.suitDetail.getResult();
            activity.adapter = new GoodsDetailAdapter(activity.getSupportFragmentManager());
            activity.adapter.showSuitDetail(GoodsDetailActivity.suitDetailResult);
            // Here initViewPager runs before the collect state is read, unlike the single-goods
            // path, which reads it first.
            activity.initViewPager();
            activity.collected = 1 == GoodsDetailActivity.suitDetailResult.getGoods_info().getIs_collected();
            activity.setCollectState(activity.collected);
            activity.storeId = GoodsDetailActivity.suitDetailResult.getGoods_info().getStore_id();
            // A goods_state of "0" opens the off-shelf dialog; a null state throws and falls into
            // the catch below.
            if (activity.suitDetail.getResult().getGoods_info().getGoods_state().equals("0")) {
                new AlertDialog.Builder(activity.mContext)
                        .setTitle("该商品已下架")
                        .setPositiveButton("返回", new SuitOffShelfDialogListener(this))
                        .setCancelable(false)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AlertDialog.Builder(activity.mContext)
                    .setTitle("您查看的商品出问题了\n请浏览其他商品吧~")
                    .setPositiveButton("返回", new SuitLoadErrorDialogListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.mProcessDialog.dismiss();
        LogUtils.i("dev 0629 套装失败reason:" + msg);
        String reason1 = "您查看的商品出问题了\n请浏览其他商品吧~";
        // Same rule as for single goods: a message containing "time" or "apache" in any case gets
        // the timeout text, and a null message keeps the generic one.
        if (msg != null && (msg.toLowerCase().contains("time") || msg.toLowerCase().contains("apache"))) {
            reason1 = "请求超时, 请重试";
        }
        new AlertDialog.Builder(activity.mContext)
                .setTitle(reason1)
                .setPositiveButton("返回", new SuitRequestErrorDialogListener(this))
                .setCancelable(false)
                .show();
    }
}
