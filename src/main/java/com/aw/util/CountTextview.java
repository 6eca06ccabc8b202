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
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        setText(sdf.format(new Date(remaining)));

        final Long[] remain = {remaining};
        final Handler handler = new Handler();
        final Runnable updater = () -> {
            if (remain[0] > 60000) {
                remain[0] -= 60000;
                setText(sdf.format(new Date(remain[0])));
            } else if (remain[0] >= 1000) {
                remain[0] -= 1000;
                setText("剩余" + (remain[0]) / 1000 + "秒");
            } else {
                setText("时间到");
            }
        };

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updater);
            }
        }, 0, 60 * 1000);
    }
}
