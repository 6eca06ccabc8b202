package com.aw.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the bottom view: the container may be pulled down only while the bottom view is scrolled to
 * its start.
 */
class BottomTouchListener implements View.OnTouchListener {

  final ScrollViewContainer scrollContainer;

  BottomTouchListener(ScrollViewContainer scrollViewContainer) {
    scrollContainer = scrollViewContainer;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    scrollContainer.canPullDown = !v.canScrollVertically(-1);
    // The view still scrolls itself.
    return false;
  }
}
