/*
 * Shows the new-user gift screen. The close button finishes it, while the image and the register
 * button both open TopicDetailActivity on the page built from ApiUrls.BASE_URL and
 * AppConfig.newUserGoodsPath. A NotSlideViewPager shows the adapter's pages, and its page
 * switching is set to a fixed 500 ms by swapping in a DurationScroller. startTimer schedules
 * UserPortraitCountdownTask once a second, and onDestroy cancels that timer.
 */
package com.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.activity.web.TopicDetailActivity;
import com.app.adapter.UserPortraitAdapter;
import com.aw.view.NotSlideViewPager;
import com.aw.util.AppConfig;
import com.aw.util.DurationScroller;
import com.aw.constants.ApiUrls;

import java.lang.reflect.Field;
import java.util.Timer;

/**
 * 新人礼包页面
 */
public class UserPortraitActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeButton;
    private TextView registerButton;
    private ImageView imageButton;
    private final int STEP_ONE = 1, STEP_TWO = 2, STEP_THREE = 3;
    private UserPortraitAdapter adapter;
    NotSlideViewPager viewPager;
    TextView timerText;
    Message timerMessage;
    String titleValue, subtitleValue, hintValue;
    int countdownSeconds = 5;
    Handler handler = new UserPortraitHandler(this);
    private Timer countdownTimer;


    @Override
    public String pageEventName() {
        return "新人礼包页面（弹出框页面）";
    }

    @Override
    public String pageTitle() {
        return "新人礼包页面（弹出框页面）";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置显示界面
        setContentView(R.layout.activity_user_portrait);
        initViews();
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.ic_present_vip_close);//关闭按钮
        closeButton.setOnClickListener(this);

        imageButton = (ImageView) findViewById(R.id.image);
        registerButton = (TextView) findViewById(R.id.ic_present_register);

        imageButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);

        viewPager = (NotSlideViewPager) findViewById(R.id.vp_user_portrait);
        adapter = new UserPortraitStepAdapter(this, getApplicationContext(), viewPager);
        viewPager.setAdapter(adapter);

        // 设置新的滑动切换速度
        try{
            // Replaces ViewPager's private scroller, stored in field "mScroller", with one of fixed
            // duration. Any failure is only logged, and the default speed stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            DurationScroller mScroller = new DurationScroller(viewPager.getContext(),
                    new AccelerateInterpolator());
            mField.set(viewPager, mScroller);
            // The duration is set after the scroller is installed, so every page switch takes 500
            // ms.
            mScroller.setDuration(500);
        }
        catch(Exception e){
            Log.e("ERROR", "", e);
        }
    }

    /**
     * 开启定时器
     **/
    public void startTimer() {
        // Cancelling any earlier timer first means a repeated call restarts the countdown instead
        // of running two timers side by side.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // The first tick comes 1 s after the call, then one every 1 s. A Timer runs its task on
        // its own background thread, not the UI thread, so view changes from it must go through a
        // handler.
        countdownTimer.scheduleAtFixedRate(new UserPortraitCountdownTask(this), 1000, (long) 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks once the activity is being torn
        // down.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_present_vip_close://返回
                finish();
                break;
            // The image and the register button share one action.
            case R.id.image:
            case R.id.ic_present_register:
                TopicDetailActivity.startActivity(this, "新人专享", ApiUrls.BASE_URL + AppConfig.newUserGoodsPath, "新人专享页");
                break;
        }
    }
}
