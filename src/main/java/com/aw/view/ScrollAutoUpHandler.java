/*
 * Animates the scroll container back to its top view, one step per message. While the auto-scroll
 * state is 0, each step moves offsetY 5 toward zero. On reaching zero it sets the state to 2 and
 * the view index to 0, then broadcasts the index with the action GoodsDetailScrollViewContainer.
 * Every message also requests a new layout and scrolls the top ScrollView and the bottom WebView
 * back to their start.
 */
package com.aw.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.lidroid.xutils.util.LogUtils;

class ScrollAutoUpHandler extends Handler {

  final ScrollViewContainer scrollContainer;

  ScrollAutoUpHandler(ScrollViewContainer scrollViewContainer){
    scrollContainer = scrollViewContainer;
  }

  @Override
  public void handleMessage(Message msg) {

    LogUtils.i("dev 0714 auto_up mMoveLen:" + scrollContainer.offsetY);
    // Once offsetY is zero, the next message lands in the outer else and cancels the timer. So the
    // tick that reaches zero is not the one that stops it.
    if (scrollContainer.offsetY != 0) {
      if (scrollContainer.autoScrollState == 0) {
          LogUtils.i("dev 0714 auto_up mMoveLen:" + scrollContainer.offsetY);
          LogUtils.i("dev 0714 auto_up SPEED:5.0");
          LogUtils.i("dev 0714 auto_up mViewHeight:" + scrollContainer.containerHeight);
          LogUtils.i("dev 0714 auto_up -------------------------------------------------:");
          // offsetY is negative while offset. Each tick adds 5, for example -12 becomes -7, then
          // -2, then 3, which is clamped to 0.
          scrollContainer.offsetY += 5.0F;
          if (scrollContainer.offsetY > 0) {
            // 已经 滚回到 内容大图
            scrollContainer.offsetY = 0;
          }

          if (scrollContainer.offsetY == 0) {
            // 滚动动画结束时起作用
            LogUtils.i("dev 0714 上下拉动显示布局 AUTO_UP");
            scrollContainer.autoScrollState = 2;
            scrollContainer.currentViewIndex = 0;
            // 滚回到 内容大图
            Intent intent = new Intent();
            intent.putExtra("CurrentViewIndex", scrollContainer.currentViewIndex);
            intent.setAction("GoodsDetailScrollViewContainer");
            scrollContainer.getContext().sendBroadcast(intent);

          }
      } else {
        // Any state other than 0 stops the timer without moving offsetY.
        LogUtils.i("dev 0714 上下拉动显示布局 取消");
        // 取消
        scrollContainer.autoUpTimer.cancel();
      }
    } else {
      scrollContainer.autoUpTimer.cancel();
    }

    scrollContainer.requestLayout();
    if (null != scrollContainer.topView && scrollContainer.topView instanceof ScrollView) {
      ((ScrollView) scrollContainer.topView).scrollTo(0, 0);
    }
    if (null != scrollContainer.bottomView && scrollContainer.bottomView instanceof WebView) {
      ((WebView) scrollContainer.bottomView).scrollTo(0, 0);
    }
  }
}
