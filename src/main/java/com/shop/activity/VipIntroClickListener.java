/*
 * On click, opens TopicDetailActivity with the title 开通会员 ("open membership") and the URL formed
 * by appending AppConfig.memberFreePath to ApiUrls.baseUrl. It passes 开通会员页 as the last argument.
 */
package com.shop.activity;

import android.view.View;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.util.AppConfig;

class VipIntroClickListener implements View.OnClickListener {
    final GoodsDetailNewPersonActivity activity;

    VipIntroClickListener(GoodsDetailNewPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity.startActivity(this.activity.This, "开通会员", ApiUrls.baseUrl + AppConfig.memberFreePath, "开通会员页");
    }
}
