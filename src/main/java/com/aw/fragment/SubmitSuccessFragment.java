/*
 * Shows the order-submission success screen inside OrderConfirmActivity. The pay button starts
 * payment by constructing an AlipayHelper with the host activity, and the title-bar back arrow
 * returns to the previous fragment.
 */
package com.aw.fragment;

import android.view.View;
import android.widget.Button;

import com.aw.R;
import com.shop.activity.OrderConfirmActivity;
import com.aw.pay.AlipayHelper;
import com.aw.view.TitleBarFragment;

public class SubmitSuccessFragment extends TitleBarFragment implements View.OnClickListener {

    private Button payButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cart_pay:
                openPayPage();
                break;
            case R.id.title_bar_left:
                ((OrderConfirmActivity) activity).backFragment();
                break;

        }
    }

    public void openPayPage() {
        // The helper is not stored; only its construction is triggered here.
        new AlipayHelper(activity);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_submit_success;
    }

    @Override
    public void setupTitleBar(View view) {
        bindViews(view);
        initData();
    }

    /**
     * Binds the pay button and configures the title bar. setupTitleBar calls it with the inflated
     * content view.
     */
    private void bindViews(View v) {
        payButton = (Button) v.findViewById(R.id.btn_cart_pay);
        payButton.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.title_cart_submit));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void initData() {

    }
}
