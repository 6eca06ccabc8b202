/*
 * Receives the suit detail reply and builds the screen from it. On success it parses the JSON into
 * a SuitDetailBean and publishes its result through the static suitDetailResult. It then creates
 * and fills a GoodsDetailNewPersonAdapter, sets up the view pager, the collected state and the
 * store id, and warns when the suit is off the shelf. Parse errors and failed requests end in a
 * non-cancelable dialog whose only button finishes the activity.
 */
package com.shop.activity;

import android.app.AlertDialog;

import com.app.adapter.GoodsDetailNewPersonAdapter;
import com.aw.bean.SuitDetailBean;
import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

class NewPersonSuitDetailCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;

    NewPersonSuitDetailCallback(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The dialog is closed before parsing, so it goes away even when parsing throws.
        this.activity.mProcessDialog.dismiss();
        try {
            LogUtils.i("dev 0624 套装详情responseInfo.result:" + responseInfo.result.toString());
            this.activity.suitDetail = new Gson().fromJson(responseInfo.result.toString(), SuitDetailBean.class);
            // Static, so the next suit response overwrites it. NewPersonSuitSpecCheckedListener reads it
            // by item index.
            GoodsDetailNewPersonActivity.suitDetailResult = this.activity.suitDetail.getResult();
            this.activity.adapter = new GoodsDetailNewPersonAdapter(this.activity.getSupportFragmentManager());
            this.activity.adapter.showSuitDetail(GoodsDetailNewPersonActivity.suitDetailResult);
            // Here the pager is set up before the collected state is read, the reverse of the
            // order in the single-goods path.
            this.activity.initViewPager();
            // The suit counts as collected only when is_collected is exactly 1.
            this.activity.collected = 1 == GoodsDetailNewPersonActivity.suitDetailResult.getGoods_info().getIs_collected();
            this.activity.setCollectState(this.activity.collected);
            this.activity.storeId = GoodsDetailNewPersonActivity.suitDetailResult.getGoods_info().getStore_id();
            // A goods_state of "0" shows the off-shelf dialog. A null state throws and leads to
            // the load-error dialog instead.
            if (this.activity.suitDetail.getResult().getGoods_info().getGoods_state().equals("0")) {
                new AlertDialog.Builder(this.activity.mContext).setTitle("该商品已下架").setPositiveButton("返回", new SuitOffShelfDismissListener(this)).setCancelable(false).show();
            }
        } catch (Exception e) {
            // Any exception from parsing or from a null part of the result lands here, even one
            // thrown after the pager was built.
            e.printStackTrace();
            new AlertDialog.Builder(this.activity.mContext).setTitle("您查看的商品出问题了\n请浏览其他商品吧~").setPositiveButton("返回", new SuitLoadErrorDismissListener(this)).setCancelable(false).show();
        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        this.activity.mProcessDialog.dismiss();
        LogUtils.i("dev 0629 套装失败reason:" + reason);
        // Same title rule as the single-goods path. A reason such as "SocketTimeoutException"
        // contains "time" once lowercased, so it gets the timeout title; a null reason or any
        // other reason gets the generic one.
        new AlertDialog.Builder(this.activity.mContext).setTitle(reason != null && (reason.toLowerCase().contains("time") || reason.toLowerCase().contains("apache")) ? "请求超时, 请重试" : "您查看的商品出问题了\n请浏览其他商品吧~").setPositiveButton("返回", new SuitRequestErrorDismissListener(this)).setCancelable(false).show();
    }
}
