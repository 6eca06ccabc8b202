/*
 * Applies a fashion wear page response to the owning fragment: the body is parsed with Gson, the
 * load-more and refresh indicators are updated, and brand goods are replaced on a refresh or
 * appended otherwise. Each success reattaches FashionWearLoadMoreListener, so the next scroll end
 * calls loadData(false) through this path. pageIndex advances only when the success path completes
 * without an exception.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.application.Awu;
import com.aw.bean.FashionWearBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.RequestHelper;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class FashionWearLoadCallback extends ApiCallback<Object> {
    final FashionWearFragment owner;
    /**
     * Selects whether the result replaces the shown list (true) or is appended to it (false).
     */
    final boolean refresh;
    FashionWearLoadCallback(FashionWearFragment fashionWearFragment, boolean bRefresh) {
        owner = fashionWearFragment;
        refresh = bRefresh;
    }
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> arg0) {
        try {
            owner.recyclerView
                    .setLoadDataListener(new FashionWearLoadMoreListener(this));
            owner.recyclerView.setNoMoreData(false);
            owner.refreshLayout.setRefreshing(false);
            owner.fashionWearBean = new Gson().fromJson(arg0.result.toString(),
                    FashionWearBean.class);
            LogUtils.i("wq 0810 fashionWearBean.getResult().getGoods_list():"
                    + owner.fashionWearBean.getResult().getGoods_list().size());
            // An empty page ends paging: no more data, the listener is removed, and the empty
            // state may show.
            if (owner.fashionWearBean.getResult().getGoods_list().size() == 0) {
                owner.recyclerView.setNoMoreData(true);
                owner.recyclerView.setLoadDataListener(null);
                showEmptyState();
            } else {
                owner.refreshLayout.setVisibility(View.VISIBLE);
                owner.recyclerView.setVisibility(View.VISIBLE);
                owner.noDataLayout.setVisibility(View.GONE);
                owner.recyclerView.loadMoreComplete();
                // Marks that data has loaded at least once, which keeps later empty results from
                // hiding the list.
                owner.loading = true;
            }
            if (refresh) {
                // A refresh needs at least two special_top_two entries. With fewer, the exception
                // is caught before the list is touched, so the shown list stays as it was.
                ImageLoaderHelper
                        .getInstance(owner.context)
                        .display(
                                owner.fashionWearBean.getResult()
                                        .getSpecial_top_two().get(0)
                                        .getPic_little(), owner.topicImage1);
                ImageLoaderHelper
                        .getInstance(owner.context)
                        .display(
                                owner.fashionWearBean.getResult()
                                        .getSpecial_top_two().get(1)
                                        .getPic_little(), owner.topicImage2);
                owner.topicImage1.setOnClickListener(owner);
                owner.topicImage2.setOnClickListener(owner);
                owner.brandGoods.clear();
                owner.brandGoods.addAll(owner.fashionWearBean.getResult()
                        .getGoods_list());
                owner.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // pos is the size before appending; e.g. 10 shown plus 5 new notifies a range
                // starting at 11 with count 5.
                int pos = owner.brandGoods.size();
                owner.brandGoods.addAll(owner.fashionWearBean.getResult()
                        .getGoods_list());
                owner.recyclerView.getAdapter().notifyItemRangeInserted(pos + 1,
                        owner.brandGoods.size() - pos);
            }
            owner.pageIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only a refresh with nothing loaded yet swaps in the no-data layout; the message asks for a
     * network check when no network is available.
     */
    private void showEmptyState() {
        if (refresh && !owner.loading) {
            owner.recyclerView.setVisibility(View.GONE);
            owner.refreshLayout.setVisibility(View.GONE);
            owner.noDataLayout.setVisibility(View.VISIBLE);
            owner.noDataText.setText("数据没有获取到？别急，再试试!~");
            if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
                owner.noDataText.setText("别急，需要检查网络连接啦~");
            }
        }
    }

    public void onFailure(HttpException arg0, String arg1) {
        showEmptyState();
        // A failure message containing 数据 is treated as the end of data and stops paging; any
        // other failure just ends the load-more spinner and keeps the listener, so a later scroll
        // can try again.
        if (arg1.contains("数据")) {
            owner.recyclerView.setNoMoreData(true);
            owner.recyclerView.setLoadDataListener(null);
        } else {
            owner.recyclerView.loadMoreComplete();
        }
        owner.refreshLayout.setRefreshing(false);
    }
}
