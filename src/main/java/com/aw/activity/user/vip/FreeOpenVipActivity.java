/*
 * Screen offering a free membership gift bag. It shows or hides the claim button first from
 * locally stored login state, then again from the server's gift-bag status each time the activity
 * starts. A click on the claim button asks GiftBagManager to receive the gift with a loading
 * indicator, and ReceiveGiftListener handles the result. The static start method opens a web topic
 * page built from the API base URL and a configured path, not this activity.
 */
package com.aw.activity.user.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.constants.ApiUrls;
import com.aw.util.AppConfig;
import com.aw.util.login.LoginUtils;
import com.aw.view.TitleBarActivity;

public class FreeOpenVipActivity extends TitleBarActivity implements View.OnClickListener {

    TextView freeVipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_open_member);
        init();
    }

    @Override
    public String pageEventName() {
        return getString(R.string.dplus_free_vip_page_browse);
    }

    @Override
    public String pageTitle() {
        return "免费开通会员";
    }

    private void init() {
        initViews();
        bindTitleBar();
    }

    private void bindTitleBar() {
        setTitleBarLeftClick(this);
    }

    /**
     * 刷新免费按钮状态
     */
    private void refreshFreeVipVisibility() {
        // The button stays visible while either gift is still pending according to LoginUtils. It
        // is hidden only when both the seven-day membership and the new member gift are received.
        boolean visible = !LoginUtils.isSevenDaysVip(FreeOpenVipActivity.this) || !LoginUtils.isNewMemberGiftReceived(FreeOpenVipActivity.this);
        setFreeVipVisible(visible);
    }

    void setFreeVipVisible(boolean visible) {
        // The listener is attached on every call and removed again when hiding, so the button is
        // clickable exactly when it is visible. INVISIBLE keeps the button's layout space.
        freeVipButton.setOnClickListener(this);
        if (!visible) {
            freeVipButton.setOnClickListener(null);
            freeVipButton.setVisibility(View.INVISIBLE);
        } else {
            freeVipButton.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        freeVipButton = ((TextView) findViewById(R.id.get_free_vip));
        setTitleBarText(getResources().getString(R.string.title_free_open_member));
        setTitleBarLeft(R.drawable.ic_action_back);

        // Depends on freeVipButton being assigned above, because setFreeVipVisible dereferences
        // it.
        refreshFreeVipVisibility();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Querying in onStart means that returning to this screen re-checks the server state. Each
        // query uses a fresh listener whose flags both start as false.
        loadGiftState();
    }

    /**
     * 查询礼包状态
     */
    private void loadGiftState() {
        // The listener holds this activity and calls setFreeVipVisible on it when each status
        // arrives.
        GiftBagManager.getInstance().queryGiftBagState(new FreeOpenStateListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.get_free_vip:
                receiveGift();
                break;
        }
    }


    /**
     * 领取大礼包
     */
    private void receiveGift() {
        GiftBagManager.getInstance().requestReceiveGift(This, true, new ReceiveGiftListener(this));
    }


    public static void start(Context context) {
        TopicDetailActivity.startActivity(context, "开通会员"
                , ApiUrls.baseUrl + AppConfig.memberFreePath
                , "开通会员页");
    }
}
