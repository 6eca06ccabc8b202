/*
 * Loads one page of wish-list goods into WishFragment. Each success advances pageIndex and marks
 * the new items as collected. With refresh, the list is replaced and paging restarts. Otherwise
 * the page is appended, and paging stops once a page holds fewer than 10 items.
 */
package com.aw.fragment.account;

import com.aw.bean.BrandGoodsBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class WishDataRequestCallback extends ApiCallback<Object> {

    final WishFragment fragment;
    final boolean refresh;

    WishDataRequestCallback(WishFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        fragment.pageIndex++;
        fragment.brandGoods = new Gson().fromJson(responseInfo.result.toString(), BrandGoodsBean.class);
        List<BrandGoodsBean.Result> newList = fragment.brandGoods.getResult();
        fragment.markAllCollected(newList);
        if (refresh) {
            fragment.goodsList.clear();
            fragment.goodsList.addAll(newList);
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            // Reinstalls the load-more listener, since a short page or an empty-data failure
            // removes it.
            fragment.recyclerView
                    .setLoadDataListener(new WishLoadMoreListener(this));
            fragment.recyclerView.setNoMoreData(false);
        } else {
            int oriSize = fragment.goodsList.size();
            fragment.goodsList.addAll(newList);
            // The start position is oriSize + 1. For example, 10 items plus a page of 4 notifies 4
            // insertions from position 11.
            fragment.recyclerView.getAdapter().notifyItemRangeInserted(oriSize + 1, fragment.goodsList.size() - oriSize);
            if (fragment.brandGoods.getResult()
                         .size() < 10) {
                fragment.recyclerView.setNoMoreData(true);
                fragment.recyclerView.setLoadDataListener(null);
            } else {
                fragment.recyclerView.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // An empty-data message ends paging. Other failures show a toast and let load-more be
        // tried again.
        if (msg.contains("数据为空")) {
            fragment.recyclerView.setNoMoreData(true);
            fragment.recyclerView.setLoadDataListener(null);
        } else {
            ToastUtil.showToast("心愿单加载失败！");
            fragment.recyclerView.loadMoreComplete();
        }
    }
}
