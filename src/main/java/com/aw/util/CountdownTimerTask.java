/*
 * Timer task that posts the tick runnable to the handler, so the view update runs on the handler's
 * thread rather than the Timer thread.
 */
package com.aw.util;

import android.os.Handler;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final CountTextview textview;
	final Handler handler;
	final Runnable tickRunnable;
	CountdownTimerTask(CountTextview textview,Handler handler, Runnable tickRunnable){
		this.textview=textview;
		this.handler=handler;
		this.tickRunnable=tickRunnable;
	}
	@Override
	public void run() {
		handler.post(tickRunnable);
	}
}
