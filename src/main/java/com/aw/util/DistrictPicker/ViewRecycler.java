/*
 * Caches views removed from the wheel's layout in two first-in first-out lists, item views and
 * empty padding views, and hands them back for reuse; the get methods return null when a list is
 * empty.
 */
package com.aw.util.DistrictPicker;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {
	private WheelView wheel;

	public ViewRecycler(WheelView viewWheel) {
		this.wheel = viewWheel;
	}

	/** 收集items到内存 **/
	private List<View> itemViews;
	/** 空白内容到内存 **/
	private List<View> emptyItemViews;

	/**
	 * emptyItemIndex is the item index of the first child; a removal leaves i in place, so the
	 * next child is checked in the same slot. Returns the new first index: with first 5, visible 7
	 * to 9 and children 5 to 10, it drops 5 and 6 (counter 7), keeps 7 to 9, then drops 10 at i 3
	 * without changing counter.
	 */
	public int clearInvisible(LinearLayout layout, int emptyItemIndex, Range visibleRange) {
		int counter = emptyItemIndex;
		for (int i = 0; i < layout.getChildCount();) {
			if (!visibleRange.contains(emptyItemIndex)) {
				recycleView(layout.getChildAt(i), emptyItemIndex);
				layout.removeViewAt(i);
				if (i == 0) {
					counter++;
				}
			} else {
				i++;
			}
			emptyItemIndex++;
		}
		return counter;
	}

	public View getItemView() {
		return pollView(itemViews);
	}

	public View getEmptyItemView() {
		return pollView(emptyItemViews);
	}

	/** 清理所有的 缓存views **/
	public void clearAll() {
		if (itemViews != null) {
			itemViews.clear();
		}
		if (emptyItemViews != null) {
			emptyItemViews.clear();
		}
	}

	/**
	 * 添加view到缓存表
	 */
	private List<View> addToCache(View view, List<View> cache) {
		if (cache == null) {
			cache = new LinkedList<View>();
		}
		cache.add(view);
		return cache;
	}

	/**
	 * 存储 view 回收利用
	 */
	private void recycleView(View view, int index) {
				
		int itemCount = wheel.getViewAdapter().getItemsCount();
		
		// Out-of-range indexes on a non-cyclic wheel are padding, so their views go to the empty
		// cache.
		if ((index < 0 || index >= itemCount) && !wheel.isCyclic()) {
			emptyItemViews = addToCache(view, emptyItemViews);
		} else {
			while (index < 0) {
				index += itemCount;
			}
			index %= itemCount;
			itemViews = addToCache(view, itemViews);
		}
	}

	/**
	 * 获取表中的 view
	 */
	private View pollView(List<View> cache) {
		View view = null;
		if (cache != null && cache.size() > 0) {
			view = cache.get(0);
			cache.remove(0);
		}
		return view;
	}
}
