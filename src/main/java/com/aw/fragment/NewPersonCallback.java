/*
 * Shows or hides the home page's new-user icon once the new-person activity request returns. The
 * bean is read from the request object passed in, not from the data string, which is only logged.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.request.api.new_person.ApiGetUserNewPersonActivity;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ImageLoaderHelper;
import com.lidroid.xutils.util.LogUtils;

class NewPersonCallback implements ApiRequestCallback {
    private final AwHomeFragment fragment;
    private final ApiGetUserNewPersonActivity activity;

    NewPersonCallback(AwHomeFragment fragment, ApiGetUserNewPersonActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void success(String data) {
        LogUtils.i("dev 0921 新人专享str：" + data);
        // A null bean leaves the icon's visibility unchanged. An is_show_activity of exactly "1"
        // loads the image and shows the icon, and any other value hides it.
        if (activity.getNewestVipBean() != null) {
            if ("1".equals(activity.getNewestVipBean().getIs_show_activity())) {
                LogUtils.i("dev 0921 加载新人专享图片：" + activity.getNewestVipBean().getImg());
                ImageLoaderHelper.getInstance(fragment.getActivity()).display(activity.getNewestVipBean().getImg(), fragment.newPersonIcon);
                fragment.newPersonIcon.setVisibility(View.VISIBLE);
            } else {
                fragment.newPersonIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fail(String msg) {
        LogUtils.i("dev 0921 新人专享获取失败msg：" + msg);
    }
}
