/*
 * Receives the single-goods detail reply and builds the screen from it. On success it parses the
 * JSON into a GoodsDetailsBean and stores both the bean and its result on the activity. It then
 * creates and fills a GoodsDetailNewPersonAdapter, sets up the view pager, the collected state and
 * the store id, and warns when the goods is off the shelf. An exception anywhere in that chain, or
 * a failed request, ends in a non-cancelable dialog whose only button finishes the activity.
 */
package com.shop.activity;

import android.app.AlertDialog;

import com.app.adapter.GoodsDetailNewPersonAdapter;
import com.aw.bean.GoodsDetailsBean;
import com.aw.net.callback.ApiCallback;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONObject;

class NewPersonGoodsDetailCallback extends ApiCallback<Object> {
    final GoodsDetailNewPersonActivity activity;
    /**
     * Request body of the detail call. It is kept so it can be logged next to the response.
     */
    final JSONObject params;

    NewPersonGoodsDetailCallback(GoodsDetailNewPersonActivity activity, JSONObject object) {
        this.activity = activity;
        this.params = object;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // The dialog is closed before parsing, so it goes away even when the steps below throw.
        this.activity.mProcessDialog.dismiss();
        try {
            LogUtils.i("dev 0624 单品详情object:" + this.params.toString());
            LogUtils.i("dev 0624 单品详情responseInfo.result:" + responseInfo.result.toString());
            this.activity.goodsDetails = new Gson().fromJson(responseInfo.result.toString(), GoodsDetailsBean.class);
            this.activity.goodsResult = this.activity.goodsDetails.getResult();
            LogUtils.i("dev 0728 解析到的数据：" + this.activity.goodsResult.toString());
            // The adapter is created and filled before initViewPager runs below.
            this.activity.adapter = new GoodsDetailNewPersonAdapter(this.activity.getSupportFragmentManager());
            this.activity.adapter.showGoodsDetail(this.activity.goodsResult);
            // The goods counts as collected only when is_collected is exactly 1; 0 or any other
            // value means not collected.
            this.activity.collected = 1 == this.activity.goodsResult.getGoods_info().getIs_collected();
            this.activity.initViewPager();
            this.activity.setCollectState(this.activity.collected);
            this.activity.storeId = this.activity.goodsResult.getGoods_info().getStore_id();
            // A goods_state of "0" means off the shelf. A null state throws here and leads to the
            // load-error dialog instead.
            if (this.activity.goodsDetails.getResult().getGoods_info().getGoods_state().equals("0")) {
                new AlertDialog.Builder(this.activity.mContext).setTitle("该商品已下架").setPositiveButton("返回", new DetailOffShelfDismissListener(this)).setCancelable(false).show();
            }
        } catch (Exception e) {
            // Reached by any parse error or null part of the result, including one thrown after
            // the pager was already set up.
            new AlertDialog.Builder(this.activity.mContext).setTitle("您查看的商品出问题了\r\n请浏览其他商品吧~").setPositiveButton("返回", new DetailLoadErrorDismissListener(this)).setCancelable(false).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        this.activity.mProcessDialog.dismiss();
        try {
            LogUtils.i("dev 0629 套单品败reason:" + reason);
            // How the title is chosen: "Connection timed out" lowercases to a string containing
            // "time", so it gets the request-timed-out title, and so does any reason naming
            // apache. A null reason or any other reason gets the generic problem title.
            new AlertDialog.Builder(this.activity.mContext).setTitle(reason != null && (reason.toLowerCase().contains("time") || reason.toLowerCase().contains("apache")) ? "请求超时, 请重试" : "您查看的商品出问题了\n请浏览其他商品吧~").setPositiveButton("返回", new DetailRequestErrorDismissListener(this)).setCancelable(false).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
