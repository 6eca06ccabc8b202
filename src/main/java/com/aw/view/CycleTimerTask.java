/*
 * Each timer tick bumps the pager's position, then messages its handler, which scrolls to the next
 * page.
 */
package com.aw.view;

import java.util.TimerTask;

class CycleTimerTask extends TimerTask {

  final CycleViewPager pager;
  CycleTimerTask(CycleViewPager cycleViewPager) {
    pager = cycleViewPager;
  }

  @Override public void run() {
    pager.currentPosition++;
    pager.handler.sendEmptyMessage(0);
  }
}
