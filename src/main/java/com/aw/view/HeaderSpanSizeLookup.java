/*
 * Gives each header and footer position of the wrapped adapter the full grid width, and every
 * other item a single span.
 */
package com.aw.view;

import android.support.v7.widget.GridLayoutManager;

/**
 * 动画刷新RecyclerView header footer 对应的GridLayoutManager spanSizeLookup
 */
class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

  final AnimRFRecyclerView recyclerView;
  final GridLayoutManager layoutManager;

  HeaderSpanSizeLookup(AnimRFRecyclerView recyclerView, GridLayoutManager layoutManager) {
    this.recyclerView = recyclerView;
    this.layoutManager = layoutManager;
  }

  /**
   * With a span count of 3, a header position returns 3 and fills its row, while an item position
   * returns 1.
   */
  @Override
  public int getSpanSize(int position) {
    // 根据这个position判断这个item是否是header/footer   是就返回gridLayoutManager的spancount 将它占满
    return (((AnimRFRecyclerView.WrapAdapter) recyclerView.wrapAdapter).isHeader(position)
        || ((AnimRFRecyclerView.WrapAdapter) recyclerView.wrapAdapter).isFooter(position))
        ? layoutManager.getSpanCount() : 1;
  }
}
