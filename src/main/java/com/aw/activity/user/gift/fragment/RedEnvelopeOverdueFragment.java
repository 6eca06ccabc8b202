/*
 * A tab titled "已失效" whose layout needs no setup, so initView is empty.
 */
package com.aw.activity.user.gift.fragment;

import android.view.View;

import com.aw.R;
import com.aw.view.tab.TabFragment;

public class RedEnvelopeOverdueFragment extends TabFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.tab_redenvelope_overdue;
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public String getTitle() {
        return "已失效";
    }
}
