/*
 * Runs on the handler's looper thread and moves the cycle pager on by one page for every message,
 * whatever the message holds.
 */
package com.aw.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handle cycle ViewPager's timed task
 */
class CycleHandler extends Handler{

  final CycleViewPager pager;

  CycleHandler(CycleViewPager cycleViewPager) {
    pager = cycleViewPager;
  }

  @Override
  public void handleMessage(Message message) {
   pager.scrollToNext();
  }
}
