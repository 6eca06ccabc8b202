/*
 * Shows the membership info screen with two action buttons and a back arrow in the title bar, and
 * routes every click through the single onClick handler. The buy button's label depends on the
 * cached VIP state, which is read once during view setup, so the label does not change if that
 * state changes while the screen stays open.
 */
package com.aw.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.fragment.account.VipCardActivity;
import com.aw.util.LoginInfoUtils;
import com.aw.view.TitleBarActivity;

/**
 * 关于会员页面
 */
public class AboutAWuVip extends TitleBarActivity implements View.OnClickListener {

    TextView freeOpenVipButton, buyVipButton;

    /**
     * Static entry point so callers don't need to build the Intent themselves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutAWuVip.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because initViews looks up the button views in it.
        setContentView(R.layout.activity_about_vip);
        init();
    }

    @Override
    public String pageEventName() {
        return "关于啊屋会员页浏览";
    }

    @Override
    public String pageTitle() {
        return "关于示例会员";
    }

    private void init() {
        initViews();
        bindListeners();
    }

    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_about_vip));
        setTitleBarLeft(R.drawable.ic_action_back);
        freeOpenVipButton = (TextView) findViewById(R.id.free_open_vip_button);
        buyVipButton = (TextView) findViewById(R.id.buy_vip_button);
        // A state of 0 is treated as not yet a regular member, so the button offers to become one.
        // Any other value, for example the 1 written by markMemberActive, shows the renewal text.
        if (LoginInfoUtils.getVipState() == 0) {
            buyVipButton.setText("成为正式会员");
        } else {
            buyVipButton.setText("续费正式会员");
        }
    }


    private void bindListeners() {
        // The activity itself listens for the title bar's left button and both buttons, so onClick
        // tells them apart by view id.
        setTitleBarLeftClick(this);
        freeOpenVipButton.setOnClickListener(this);
        buyVipButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_open_vip_button:
                FreeOpenVipActivity.start(This);
                break;
            case R.id.buy_vip_button:
                // Opens the card purchase screen with both origin flags set to false, which marks
                // that the user came from neither the cart nor a goods page.
                startActivity(new Intent(mContext, VipCardActivity.class)
                        .putExtra("fromCart", false).putExtra("fromGoods", false));
                break;
            case R.id.title_bar_left:
                finish();
                break;
        }
    }
}
