package com.aw.fragment.account;

import com.aw.net.callback.ApiCallback;
import com.aw.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * Confirms a like on WordDetailActivity and raises the displayed count by one; a failure shows its
 * message as a toast.
 */
class WordDetailLikeCallback extends ApiCallback<Object> {

    final WordDetailActivity activity;

    WordDetailLikeCallback(WordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<Object> responseInfo) {
        ToastUtil.showToast("点赞成功");
        // The count is read back from the view, so its text must be an integer: "12" becomes "13".
        activity.praiseSumView.setText("" + (Integer.parseInt(activity.praiseSumView.getText()
                                                                                    .toString()) + 1));
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(msg);
    }
}
