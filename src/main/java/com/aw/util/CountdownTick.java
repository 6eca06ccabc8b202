/*
 * Subtracts one minute from the one-element remainingMillis array on each run and shows the result
 * through the formatter; the array lets the owner and every run share one mutable count.
 */
package com.aw.util;

import java.text.SimpleDateFormat;
import java.util.Date;

	class CountdownTick implements Runnable {
	final CountTextview textview;
	final Long[] remainingMillis;
	final SimpleDateFormat formatter;
	CountdownTick(CountTextview textview,Long[] remainingMillis, SimpleDateFormat formatter){
		this.textview=textview;
		this.remainingMillis=remainingMillis;
		this.formatter=formatter;
	}
	@Override
	public void run() {
		// 每次减少一分钟
		remainingMillis[0]-=60000;
		Date date1=new Date(remainingMillis[0]);
		textview.setText(formatter.format(date1));
	}
}
