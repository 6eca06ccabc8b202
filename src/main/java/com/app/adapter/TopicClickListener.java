/*
 * Opens TopicDetailActivity for the tapped topic. The intent carries the topic's to_url and title,
 * a page-browse event key from resources, a fixed classification label and intercept set to true.
 */
package com.app.adapter;

import android.content.Intent;
import android.view.View;

import com.aw.R;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.bean.FashionListBean;

class TopicClickListener implements View.OnClickListener {
    final AllTopicAdapter adapter;
    final int position;

    TopicClickListener(AllTopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, TopicDetailActivity.class);
        // The url and title are both read from the topics list at the position fixed when this
        // listener was created.
        intent.putExtra("url", this.adapter.topics.get(this.position).getTo_url());
        intent.putExtra("title", this.adapter.topics.get(this.position).getTitle());
        intent.putExtra("dplus_event_key", this.adapter.context.getString(R.string.dplus_page_browse));
        intent.putExtra("dplus_classification_key", "全部搭配专题中的某一个专题");
        intent.putExtra("intercept", true);
        this.adapter.context.startActivity(intent);
    }
}
