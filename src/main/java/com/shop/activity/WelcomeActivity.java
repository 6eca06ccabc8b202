/*
 * Shows the welcome layout and starts a single-thread scheduler that runs WelcomeCheckTask at once
 * and then every second. Fields for the start time, the elapsed time, the 2000 ms wait and two
 * flags are package-visible beside it. onDestroy shuts the scheduler down.
 */
package com.shop.activity;

import android.app.Activity;
import android.os.Bundle;

import com.aw.R;
import com.aw.application.Awu;
import com.lidroid.xutils.util.LogUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends Activity {

    ScheduledExecutorService scheduler;
    //记录开始时间
    long startTime = System.currentTimeMillis();
    //记录耗时
    long elapsedTime = 0;
    //设置启动等待时间
    int splashDurationMs = 2000;
    boolean running = true;
    boolean splashed;

    /**
     * Created during construction with this activity, before onCreate runs.
     */
    Runnable tickTask = new WelcomeCheckTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("dev 0707 CrashReportInfo当前页面的application：" + Awu.getInstance());
        initLayout();
        startTicker();
    }

    private void initLayout() {
        setContentView(R.layout.activity_welcome);
    }

    /**
     * 开始倒计时
     */
    private void startTicker() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // An initial delay of 0 runs the first tick immediately, then once per second on the
        // scheduler's own thread, not the UI thread.
        scheduler.scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a tick already in progress finish but stops further runs; without it, the
        // executor thread would keep firing ticks after the activity is gone.
        scheduler.shutdown();
    }
}
