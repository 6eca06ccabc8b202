/*
 * Starts the change-phone-number flow at VerifyPhoneNumFragment, which verifies identity before a
 * new number is bound.
 */
package com.aw.fragment.account;

import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 修改手机号: 验证身份, 再绑定新手机号
 */
public class ModifyPhoneNumActivity extends BaseActivity {

    @Override
    public String pageEventName() {
        // The event name and the page title share one string resource.
        return getResources().getString(R.string.titie_my_change_phone1);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.titie_my_change_phone1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_num);
        changeFragment(new VerifyPhoneNumFragment(), true);
    }
}
