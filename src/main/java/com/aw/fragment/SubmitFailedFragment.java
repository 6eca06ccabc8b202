/*
 * Shows the order-submission failure screen inside OrderConfirmActivity. It sets the submit title
 * and back icon, and back returns to the previous fragment of that activity.
 */
package com.aw.fragment;

import android.view.View;

import com.aw.R;
import com.shop.activity.OrderConfirmActivity;
import com.aw.view.TitleBarFragment;

public class SubmitFailedFragment extends TitleBarFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the host to OrderConfirmActivity, so this only works inside that activity.
            case R.id.title_bar_left:
                ((OrderConfirmActivity) activity).backFragment();
                break;

        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_submit_failed;
    }

    @Override
    public void setupTitleBar(View view) {
        setupTitleBar2(view);
        initData();
    }

    private void setupTitleBar2(View v) {
        setTitleBarText(getResources().getString(R.string.title_cart_submit));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

    }

    private void initData() {

    }
}
