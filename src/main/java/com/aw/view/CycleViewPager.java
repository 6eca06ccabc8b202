package com.aw.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.Timer;

/**
 * 自动轮播的ViewPager: after setInterval it moves on one page each interval and goes back to the
 * first page after the last.
 */
public class CycleViewPager extends ViewPager {

    /** the page the timer moves to next; CycleTimerTask counts it up */
    int currentPosition;
    final Handler handler = new CycleHandler(this);
    private Timer timer;
    private long interval;

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    /** Starts turning the pages every interval ms, from the page shown. */
    public void setInterval(long interval) {
        this.interval = interval;
        currentPosition = getCurrentItem();
        startTimer();
    }

    private void startTimer() {
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        timer.schedule(new CycleTimerTask(this), interval, interval);
    }

    void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) return;
        if (currentPosition >= adapter.getCount()) currentPosition = 0;
        setCurrentItem(currentPosition, currentPosition != 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interval > 0 && timer == null) startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) timer.cancel();
        timer = null;
        super.onDetachedFromWindow();
    }
}
