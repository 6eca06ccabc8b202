/*
 * A TextView showing a countdown. setTime displays the remaining time and starts a java.util.Timer
 * that, once a second, posts an update to a Handler on the calling thread. The view keeps the
 * absolute deadline, so detaching cancels the timer and reattaching restarts it from the time
 * left.
 */
package com.aw.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class CountTextview extends TextView {

    private Timer timer;
    private long deadline;
    private boolean paused;

    public CountTextview(Context context) {
        super(context);
    }

    public CountTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTime(final Long remaining) {
        final SimpleDateFormat sdf = new SimpleDateFormat("剩余HH时mm分", Locale.getDefault());
        // GMT keeps the millisecond count from being shifted by a zone offset, e.g. 3723000 ms
        // shows 剩余01时02分.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        setText(sdf.format(new Date(remaining)));

        if (timer != null) {
            timer.cancel();
        }
        final Timer current = new Timer();
        timer = current;
        paused = false;
        deadline = System.currentTimeMillis() + remaining;

        final Long[] remain = {remaining};
        final Handler handler = new Handler();
        final Runnable updater = () -> {
            // Drops updates still queued from a timer that a later setTime replaced, since cancel
            // does not remove runnables already posted.
            if (timer != current) {
                return;
            }
            // Hours and minutes are shown above one minute, then seconds. For example, 61000 shows
            // 00时01分, the next tick shows 剩余59秒, and the tick after 剩余0秒 ends the countdown.
            if (remain[0] > 60000) {
                remain[0] -= 1000;
                setText(sdf.format(new Date(remain[0])));
            } else if (remain[0] >= 1000) {
                remain[0] -= 1000;
                setText("剩余" + (remain[0]) / 1000 + "秒");
            } else {
                setText("时间到");
                current.cancel();
                timer = null;
            }
        };

        current.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updater);
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            paused = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (paused) {
            // Clamped at zero so that a deadline passed while detached ends the countdown at once.
            setTime(Math.max(0L, deadline - System.currentTimeMillis()));
        }
    }
}
