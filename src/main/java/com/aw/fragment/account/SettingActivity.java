/*
 * Hosts the settings screens: onCreate sets the layout and then places a new SettingFragment
 * through changeFragment. The settings title string is used both as the page title and as the page
 * event name.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 设置: 承载设置页及其下的各个页面
 */
public class SettingActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        return getResources().getString(R.string.title_my_setting);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        changeFragment(new SettingFragment(), true);
    }
}
