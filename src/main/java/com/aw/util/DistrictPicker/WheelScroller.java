/*
 * Turns touch input into scroll distances for a ScrollingListener. Drags are reported straight
 * from ACTION_MOVE; flings and startScroll run an android Scroller that ScrollHandler polls
 * through handler messages, using the shared lastScrollOffset to turn positions into deltas. A
 * release ends in finishTouch, which lets the listener correct its position and then runs the
 * justify pass whose end calls finishScrolling. isScrolling limits the start and finish callbacks
 * to one each per scroll.
 */
package com.aw.util.DistrictPicker;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

	/**
	 * 滚动 里面监听设置
	 */
	public interface ScrollingListener {

		/**
		 * 滚动开始
		 */
		public void onScrollStarted();

		/**
		 * 滚动
		 */
		public void onScroll(int distance);

		/**
		 * 松手后校正滚动位置
		 */
		public void onScrollRelease();

		/**
		 * 滚动完成
		 */
		public void onScrollFinished();
	}

	/**
	 * 下面是看最后放下去的 ScrollOffset
	 */
	int lastScrollOffset;
	/**
	 * 最后放下去的touch位置
	 */
	private float lastTouchY;

	/**
	 * 相关信息
	 */
	private Context context;

	/**
	 * 滚动状态
	 */
	private boolean isScrolling;
	/**
	 * 真正的scroller
	 */
	 Scroller scroller;
	/**
	 * 滚动listener
	 */
	 ScrollingListener listener;
	/**
	 * 手势检测
	 */
	private GestureDetector gestureDetector;

	/**
	 * 处理滚动 信息，
	 */
	Handler handler;

	/**
	 * 手势 监听设置
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener = new FlingListener(this);

	/**
	 * Scrolling handler message
	 */
	private final int scrollMessage = 0;

	/**
	 * Justifying handler message
	 */
	private final int justifyMessage = 1;

	/**
	 * Constructor
	 */
	public WheelScroller(Context context, ScrollingListener listener) {
		handler = new ScrollHandler(this);
		// gestureListener is already set here because field initializers run before the
		// constructor body.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.listener = listener;
		this.context = context;
	}

	/**
	 * 新 插补数
	 * 
	 * @param interpolator
	 *            插补数
	 */
	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	/**
	 * 滚动到指定delta和时间
	 * 
	 * @param distance
	 *            滚动的像素量 适当的滚动偏差
	 * @param time
	 *            滚动持续时间
	 */
	public void startScroll(int distance, int time) {
		scroller.forceFinished(true);
		// The Scroller starts at 0, so lastScrollOffset must restart at 0 for ScrollHandler's
		// first delta to be right.
		lastScrollOffset = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		sendMessage(scrollMessage);
		startScrolling();
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		scroller.forceFinished(true);
	}

	/**
	 * 触摸事件
	 * 
	 * @param event
	 *            the event
	 * @return false if listener should stop handling subsequent events
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 动作手指按下
			lastTouchY = event.getY();
			// A new touch stops any fling or correction and drops queued messages, so the finger
			// takes over.
			scroller.forceFinished(true);
			cancelMessages();
			break;

		case MotionEvent.ACTION_MOVE:
			// 触摸移动事件 
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0) {
				startScrolling();
				listener.onScroll(distance);
				// lastTouchY moves only once a whole pixel was applied, so smaller moves add up
				// instead of being lost.
				lastTouchY = event.getY();
			}
			break;
		default:
			break;
		}
		// At ACTION_UP the detector returns true only when FlingListener handled a fling;
		// otherwise the release is finished here.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			// 触摸上去抬起事件  
			finishTouch();
		}
		return true;
	}

	/**
	 * 指定handler的HandlerMessage
	 */
	void sendMessage(int message) {
		// Clearing both message kinds first keeps a single polling loop running.
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	/**
	 * 取消值对handler的message
	 */
	private void cancelMessages() {
		handler.removeMessages(scrollMessage);
		handler.removeMessages(justifyMessage);
	}

	/**
	 * 停止 触摸事件
	 */
	final void finishTouch() {
		// A correction scroll started by the listener posts message 0, which the justify message
		// then replaces, so the correction ends in finishScrolling rather than another
		// finishTouch.
		listener.onScrollRelease();
		sendMessage(justifyMessage);
	}

	/**
	 * 开始滚动
	 */
	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStarted();
		}
	}

	/**
	 * 完成滚动
	 */
	void finishScrolling() {
		if (isScrolling) {
			listener.onScrollFinished();
			isScrolling = false;
		}
	}
}
