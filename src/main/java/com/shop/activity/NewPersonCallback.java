/*
 * Handles the new-user activity request for MainTabsActivity. On success the request object
 * decides, not the str argument. When its bean exists and is_show_activity is "1", a tracking
 * event for R.string.dplus_first_open is recorded and UserPortraitActivity is opened. Failure is
 * only logged.
 */
package com.shop.activity;

import android.content.Intent;

import com.aw.R;
import com.aw.request.api.new_person.ApiGetUserNewPersonActivity;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.util.LogUtils;

class NewPersonCallback implements ApiRequestCallback {

    final MainTabsActivity activity;
    final ApiGetUserNewPersonActivity request;

    NewPersonCallback(MainTabsActivity mainTabsActivity, ApiGetUserNewPersonActivity apiGetUserNewPersonActivity) {
        activity = mainTabsActivity;
        request = apiGetUserNewPersonActivity;
    }

    @Override
    public void success(String str) {
        LogUtils.i("wq 0921 新人专享str：" + str);
        if (request.getNewestVipBean() != null) {
            // The constant comes first, so a null is_show_activity just fails the test; any value
            // other than "1" opens nothing.
            if ("1".equals(request.getNewestVipBean().getIs_show_activity())) {
                DplusTracker.getInstance().trackResource(
                        R.string.dplus_first_open);

                Intent intent = new Intent(activity, UserPortraitActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void fail(String msg) {
        LogUtils.i("wq 0921 新人专享获取失败" + "msg：" + msg);
    }
}
