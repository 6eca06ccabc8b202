/*
 * Handles a banner request for the home fragment and passes every successful response to
 * handleMainResponse. Only the top-banner request drives page state. Its success marks the page as
 * loaded and shows the list; its failure shows the no-data layout only if nothing has loaded yet.
 * Every failure stops the refresh spinner and shows a toast.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.application.Awu;
import com.aw.constants.MainWebId;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class HomeBannerCallback extends ApiCallback<Object> {
    private final AwHomeFragment fragment;
    private final int bannerId;

    HomeBannerCallback(AwHomeFragment fragment, int bannerId) {
        this.fragment = fragment;
        this.bannerId = bannerId;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
        fragment.handleMainResponse(objectResponseInfo);
        if (bannerId == MainWebId.MAIN_TOP_BANNER.getValue()) {
            // With isLoading set here, later top-banner failures keep the content already shown
            // instead of switching to the no-data layout.
            fragment.isLoading = true;
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.refreshLayout.setRefreshing(false);
            fragment.noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        if (bannerId == MainWebId.MAIN_TOP_BANNER.getValue() && !fragment.isLoading) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
            fragment.noDataShowText.setText("数据没有获取到？别急，再试试!~");
            fragment.refreshLayout.setRefreshing(false);
            // When no network connection is available, the generic message is replaced with a
            // connection hint.
            if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
                fragment.noDataShowText.setText("别急，需要检查网络连接啦~");
            }
        }
        fragment.refreshLayout.setRefreshing(false);
        ToastUtil.showToast("加载失败！" + s);
    }
}
