package com.aw.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Timer tick after the finger is lifted: slides the container on to the view it was let go toward
 * (nextViewIndex 0: the bottom view, 1: the top view), then stops (nextViewIndex 2).
 */
class ScrollAutoDownHandler extends Handler {

  final ScrollViewContainer scrollContainer;

  ScrollAutoDownHandler(ScrollViewContainer scrollViewContainer) {
    scrollContainer = scrollViewContainer;
  }

  @Override
  public void handleMessage(Message msg) {
    if (scrollContainer.nextViewIndex == 0) {
      scrollContainer.offsetY -= 5.0F;
      if (scrollContainer.offsetY <= -scrollContainer.containerHeight) {
        scrollContainer.offsetY = -scrollContainer.containerHeight;
        settle(1);
      }
    } else if (scrollContainer.nextViewIndex == 1) {
      scrollContainer.offsetY += 5.0F;
      if (scrollContainer.offsetY >= 0) {
        scrollContainer.offsetY = 0;
        settle(0);
      }
    } else {
      scrollContainer.autoDownTimer.cancel();
    }
    scrollContainer.requestLayout();
  }

  /** the same broadcast as ScrollAutoUpHandler sends */
  private void settle(int viewIndex) {
    scrollContainer.nextViewIndex = 2;
    scrollContainer.currentViewIndex = viewIndex;
    Intent intent = new Intent();
    intent.putExtra("CurrentViewIndex", viewIndex);
    intent.setAction("GoodsDetailScrollViewContainer");
    scrollContainer.getContext().sendBroadcast(intent);
  }
}
