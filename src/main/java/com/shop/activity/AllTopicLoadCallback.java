/*
 * Fills the all-topic list when its data request returns. The JSON reply is parsed into a fashion
 * list bean, and its result list is wrapped in a new adapter that is set on the activity's
 * recycler view.
 */
package com.shop.activity;

import com.app.adapter.AllTopicAdapter;
import com.aw.bean.FashionListBean;
import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class AllTopicLoadCallback extends ApiCallback<Object> {
    final AllTopicActivity activity;

    AllTopicLoadCallback(AllTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<Object> responseInfo) {
        // Parsing comes before the dialog is dismissed, so the dismiss below runs only if parsing
        // and adapter setup both succeed.
        activity.mFashionList = new Gson().fromJson(responseInfo.result.toString(), FashionListBean.class);
        activity.mAdapter = new AllTopicAdapter(activity.mContext, activity.mFashionList.getResult());
        activity.mRecyclerView.setAdapter(activity.mAdapter);
        activity.mProcessDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.mProcessDialog.dismiss();
        ToastUtil.showToast("加载失败");
    }
}
