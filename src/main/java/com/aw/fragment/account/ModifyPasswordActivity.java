/*
 * Starts the change-password flow at VerifyPasswordFragment, where the current password is checked
 * first.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 修改密码: 验证原密码, 再设置新密码
 */
public class ModifyPasswordActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        // The event name and the page title share one string resource.
        return getResources().getString(R.string.titie_my_change_pwd1);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.titie_my_change_pwd1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        changeFragment(new VerifyPasswordFragment(), true);
    }
}
