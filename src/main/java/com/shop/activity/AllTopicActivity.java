/*
 * Shows all topics in a vertical RecyclerView under a rose-red title bar whose left button closes
 * the screen. onCreate sets up the title bar, wires the list and a back-to-top button, then sends
 * a POST request for the topic list with a callback that holds this activity. A scroll listener is
 * also given this activity, and setTopButtonHidden shows or hides the top button with an
 * animation.
 */
package com.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.aw.R;
import com.app.adapter.AllTopicAdapter;
import com.aw.bean.FashionListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTopicActivity extends TitleBarActivity implements View.OnClickListener {
    FashionListBean mFashionList;
    AllTopicAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    private ImageView mIvTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme);
        setTitleBarText("全部专题");
        setPageEventName(getString(R.string.dplus_all_topic_page_browse));
        setTitleBarColor(R.color.rose_red);

        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        initViews();
        loadTopics();
    }

    private void initViews() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.lv_all_topic);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new AllTopicScrollListener(this));
        mIvTop = (ImageView) findViewById(R.id.iv_top);
        mIvTop.setOnClickListener(this);
    }

    private void loadTopics() {
        // The progress dialog is shown before the request is sent, so a loading message is visible
        // while it runs.
        mProcessDialog.setMessage("正在加载").show();
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("m_size", "1000");
            postParam.put("m_index", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.TOPIC_LIST, "", new AllTopicLoadCallback(this), 0L);
    }

    @Override
    public void onClick(View v) {
        // The top button jumps straight to the first item without smooth scrolling; the title
        // bar's left button finishes the activity.
        switch (v.getId()){
            case R.id.iv_top:
                mRecyclerView.scrollToPosition(0);
                break;
            case R.id.title_bar_left:
                finish();
                break;
        }

    }

    /**
     * When showing, the button becomes visible before its entry animation is set; when hiding, the
     * exit animation is set before the button becomes invisible.
     */
    final void setTopButtonHidden(boolean hidden) {
        if (!hidden) {
            mIvTop.setVisibility(View.VISIBLE);
            mIvTop.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.iv_top_visible));
        } else {
            mIvTop.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.iv_top_invisible));
            mIvTop.setVisibility(View.INVISIBLE);
        }
    }
}
