/*
 * Starts the change-email flow at VerifyMailFragment, the step that checks the current email.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 修改邮箱: 验证原邮箱, 再绑定新邮箱
 */
public class ModifyMailActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        // Uses a literal, not a resource, for both the event name and the title.
        return "修改邮箱";
    }

    @Override
    public String pageTitle() {
        return "修改邮箱";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mail);
        changeFragment(new VerifyMailFragment(), true);
    }
}
