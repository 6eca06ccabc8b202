/*
 * Opens the message centre by loading MessageFragment into the page layout.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 消息中心: 承载消息、通知、推荐页面
 */
public class MessageActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        // The analytics event name and the page title come from the same string resource.
        return getResources().getString(R.string.title_my_message);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        changeFragment(new MessageFragment(), true);
    }
}
