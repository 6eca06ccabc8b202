/*
 * On click, opens the activity-rules web page in TopicDetailActivity, building the URL from
 * ApiUrls.baseUrl plus AppConfig.activityRulePath and passing a title and a page label.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.util.AppConfig;

class GoodsNewPersonActivityRuleClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonActivityRuleClickListener(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TopicDetailActivity.startActivity(fragment.getActivity(),
                "活动说明", ApiUrls.baseUrl + AppConfig.activityRulePath, "活动规则页");
    }
}
