package com.aw.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * On the top view: the container may be pulled up only once the top view is scrolled to its end.
 */
class TopTouchListener implements View.OnTouchListener {

  final ScrollViewContainer scrollContainer;

  TopTouchListener(ScrollViewContainer scrollViewContainer) {
    scrollContainer = scrollViewContainer;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    scrollContainer.canPullUp = !v.canScrollVertically(1);
    // The view still scrolls itself.
    return false;
  }
}
