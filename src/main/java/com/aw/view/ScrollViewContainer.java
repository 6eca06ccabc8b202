/*
 * Stacks two pages vertically, child 0 above child 1, and slides both together by offsetY, which
 * ranges from 0 (top page showing) to -containerHeight (bottom page showing). dispatchTouchEvent
 * moves the pages while canPullUp or canPullDown allows it, cancels the gesture for the children
 * once the drag passes 8 px, and on release picks nextViewIndex and starts autoDownTimer. Each
 * ScrollTimer ticks its handler with empty messages from its own Timer thread, and the handlers
 * are built with this container. onMeasure fetches the children and sets containerHeight, which
 * onLayout relies on.
 */
package com.aw.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aw.constants.AwuConstants;
import com.lidroid.xutils.util.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout implements AwuConstants {

    View bottomView;
    View topView;
    float offsetY;
    int containerHeight;
    private int containerWidth;
    private float lastY;
    private boolean initialized = false;
    int nextViewIndex = 2;
    boolean pendingScroll = false;
    /**
     * 0 while the drag starts from the top page, 1 from the bottom page; it flips when the offset
     * reaches either end.
     */
    int currentViewIndex = 0;
    int autoScrollState = 2;
    private Handler autoUpHandler = new ScrollAutoUpHandler(this);
    private Handler autoDownHandler = new ScrollAutoDownHandler(this);
    ScrollTimer autoDownTimer;
    ScrollTimer autoUpTimer;
    /**
     * Only read here; a drag moves the pages only while the flag for the current page is true.
     */
    boolean canPullDown;
    boolean canPullUp;
    private OnTouchListener topTouchListener = new TopTouchListener(this);
    private OnTouchListener bottomTouchListener = new BottomTouchListener(this);

    public ScrollViewContainer(Context context) {
        super(context);
        initViews();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        autoDownTimer = new ScrollTimer(autoDownHandler);
        autoUpTimer = new ScrollTimer(autoUpHandler);

        try {
            topView = getChildAt(0);
            bottomView = getChildAt(1);
            LogUtils.i("wq 0726 topView:"+topView);
            LogUtils.i("wq 0726 bottomView:"+bottomView);
        } catch (Exception e) {
            LogUtils.i("wq 0726 异常出现");
            e.printStackTrace();
        }
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.ViewGroup#dispatchTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getY();
            break;

        case MotionEvent.ACTION_MOVE:
            // The offset accumulates finger travel and is clamped to [-containerHeight, 0];
            // reaching -containerHeight switches to the bottom page.
            if (canPullUp && currentViewIndex == 0) {

                offsetY += ev.getY() - lastY;

                if (offsetY > 0) {
                    currentViewIndex = 0;
                    offsetY = 0;
                } else if (offsetY < -containerHeight) {
                    currentViewIndex = 1;
                    offsetY = -containerHeight;
                }

                // Past 8 px of travel the event is rewritten to ACTION_CANCEL before the children
                // see it, so a scrolling child stops handling the gesture while the pages move.
                if (offsetY < -8) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

            } else if (canPullDown && currentViewIndex == 1) {

                offsetY += ev.getY() - lastY;

                if (offsetY < -containerHeight) {
                    currentViewIndex = 1;
                    offsetY = -containerHeight;
                } else if (offsetY > 0) {
                    currentViewIndex = 0;
                    offsetY = 0;
                }
                if (offsetY > 8 - containerHeight) {
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

            }

            lastY = ev.getY();

            // Each move requests a layout so onLayout repositions both pages at the new offset.
            requestLayout();
            break;

        case MotionEvent.ACTION_UP:
            lastY = ev.getY();
            // A release at either rest position needs no settling.
            if (offsetY == 0 || offsetY == -containerHeight) {
                break;
            }

            if (currentViewIndex == 0) {
                // Example: containerHeight 1500 gives a threshold of 100 (integer division);
                // offsetY -150 yields nextViewIndex 0, and -60 yields 1.
                if (-offsetY > containerHeight / 15) {// 上滑超过1/15屏，切换到下一屏
                    nextViewIndex = 0;
                } else {
                    nextViewIndex = 1;
                }
            } else {
                // Example: containerHeight 1500 gives a limit of 1400; offsetY -1350 yields
                // nextViewIndex 1, and -1450 yields 0.
                if (-offsetY < containerHeight * 14 / 15) {// 下滑超过1/15屏，切换到上一屏
                    nextViewIndex = 1;
                } else {
                    nextViewIndex = 0;
                }
            }
            // Every settling release ticks autoDownHandler each 1 ms; autoUpTimer is started only
            // by startAutoUp.
            autoDownTimer.schedule(1);
            break;
        default:
            break;
        }

        LogUtils.i("wq 0728 ev:"+ev.getAction());
        LogUtils.i("wq 0728 canPullUp:"+canPullUp);
        LogUtils.i("wq 0728 mCurrentViewIndex:"+currentViewIndex);
        LogUtils.i("wq 0728 mLastY:"+lastY);
        LogUtils.i("wq 0728 ------------------------------------------:");
        
        // Children still get the event, possibly as CANCEL, but returning true keeps the whole
        // gesture coming to this container.
        super.dispatchTouchEvent(ev);

        return true;
    }

    /**
     * Sets autoScrollState to 0 and ticks autoUpHandler every 2 ms.
     */
    public void startAutoUp() {
        autoScrollState = 0;
        autoUpTimer.schedule(2);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final View topChild = topView;

        int cl = 0;
        // The top page's top edge is offsetY, and the bottom page starts right below the top
        // page's measured height, so the two stay touching; both are stretched to containerWidth.
        int ct = (int) offsetY;
        int cr = containerWidth;
        int cb = ct + topChild.getMeasuredHeight();

        topChild.layout(cl, ct, cr, cb);

        final View bottomChild = bottomView;

        cl = 0;
        ct = topView.getMeasuredHeight() + (int) offsetY;
        cr = containerWidth;
        cb = ct + bottomView.getMeasuredHeight();

        bottomChild.layout(cl, ct, cr, cb);
        
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        containerHeight = getMeasuredHeight();
        containerWidth = getMeasuredWidth();

        // Needs at least two children; the references and their touch listeners are set again on
        // every measure pass.
        topView = getChildAt(0);
        bottomView = getChildAt(1);

        bottomView.setOnTouchListener(bottomTouchListener);
        topView.setOnTouchListener(topTouchListener);

        measureChild(topView, widthMeasureSpec, heightMeasureSpec);
        measureChild(bottomView, widthMeasureSpec, heightMeasureSpec);

        int width = topView.getMeasuredWidth();
        int height = topView.getMeasuredHeight();

        // Unless the spec is EXACTLY, the size follows the top child alone.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);

    }

    /**
     * Each instance owns its own Timer thread while a task is scheduled; cancel ends the thread.
     * schedule replaces any running task, so at most one
     * task ticks per timer.
     */
    class ScrollTimer {

        private Handler handler;
        private Timer timer;
        private ScrollTimerTask task;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
        }

        /**
         * Cancels any previous task, then recreates the Timer if cancel() released it; a delay of
         * 0 runs the first tick at once, and later ticks use a fixed delay of period ms.
         */
        public void schedule(long period) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new ScrollTimerTask(handler);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 0, period);
        }

        public void cancel() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }

        class ScrollTimerTask extends TimerTask {

            private Handler handler;

            public ScrollTimerTask(Handler handler) {
                super();
                this.handler = handler;
            }

            @Override
            public void run() {
                // obtainMessage binds the message to handler, so sendToTarget queues it there with
                // no what or arguments.
                Message message = handler.obtainMessage();
                message.sendToTarget();
            }

        }

    }

}
