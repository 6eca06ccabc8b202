/*
 * On click, opens the membership page in TopicDetailActivity, using ApiUrls.baseUrl joined with
 * AppConfig.memberFreePath as the URL and passing a title and a page label.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.util.AppConfig;

class GoodsNewPersonMemberClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonMemberClickListener(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity.startActivity(fragment.getActivity(),
                "开通会员",
                ApiUrls.baseUrl + AppConfig.memberFreePath, "开通会员页");
    }
}
