/*
 * Vertical picker. An adapter supplies the item views, and buildItems keeps a LinearLayout filled
 * with the views around currentItem, reusing removed views through ViewRecycler. onDraw shifts
 * that layout so the current item sits centred, moved further by scrollingOffset. Touches go to a
 * WheelScroller built with a listener on this view. doScroll and the notify methods are
 * package-visible and are not called here; doScroll turns pixel deltas into whole-item steps
 * through setCurrentItem, which notifies the change listeners. itemHeight comes from a measure or
 * draw, so doScroll moves nothing before one has run.
 */
package com.aw.util.DistrictPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows VISIBLE_ITEMS items of its adapter with the current one in the middle
 * between two lines. Dragging or flinging turns it; on release it settles on the nearest item.
 */
public class WheelView extends View {

    /**
     * Sets the wanted height to five item heights and the build margin in buildItems, where half =
     * 5 / 2 + 1 = 3.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** the scroll in pixels not yet turned into a change of the current item */
    int scrollingOffset;
    boolean isScrollingPerformed;
    final WheelScroller scroller;
    private final ViewRecycler recycler = new ViewRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint linePaint = new Paint();
    /** the items drawn, from firstItem on */
    private LinearLayout itemsLayout;
    /**
     * firstItem is the adapter index, before any cyclic wrap, of itemsLayout's first child;
     * itemHeight is 0 until buildItems has measured a child.
     */
    private int firstItem, currentItem, itemHeight;
    private WheelViewAdapter viewAdapter;
    private boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scroller gets the context and a listener built on this view.
        scroller = new WheelScroller(context, new WheelScrollListener(this));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // Colour of the two lines onDraw draws around the centre item.
        linePaint.setColor(Color.LTGRAY);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one the method returns early and does not invalidate.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        // Non-cyclic indexes clamp to the item range, so with 10 items 12 becomes 9 and -2 becomes
        // 0; cyclic ones wrap, so -1 becomes (-1 % 10 + 10) % 10 = 9.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        // Listeners are called only on a real change and get the old and new index; the view is
        // redrawn either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) listener.onChanged(this, old, index);
        }
        invalidate();
    }

    void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
    }

    void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
    }

    /** clearCaches: drop the cached item views too, as when the adapter's data is no longer valid */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycler.clearAll();
            itemsLayout.removeAllViews();
            // Resetting the offset keeps a stale partial scroll from shifting the rebuilt items.
            scrollingOffset = 0;
        } else {
            recycler.clearInvisible(itemsLayout, firstItem, new Range());
        }
        invalidate();
    }

    /** Turns the offset into whole items passed; the rest stays in scrollingOffset. */
    void doScroll(int delta) {
        // Worked example: itemHeight 40, currentItem 5 and offset 0 with delta 95 give offset 95,
        // passed 2 and pos 3, leaving 95 - 80 = 15. A positive offset moves toward lower indexes,
        // and integer division truncates toward zero, so -95 gives passed -2.
        scrollingOffset += delta;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // The delta has already been added, so it carries over until items exist and have been
        // measured.
        if (itemHeight == 0 || count == 0) return;
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        // Near an end, pos is clamped and passed is recomputed from it, so the excess stays in
        // scrollingOffset: with current 1 and offset 130, pos -2 clamps to 0, passed becomes 1 and
        // offset becomes 90.
        if (!cyclic) {
            pos = Math.max(0, Math.min(count - 1, pos));
            passed = currentItem - pos;
        }
        scrollingOffset -= passed * itemHeight;
        setCurrentItem(pos);
    }

    /** puts the views of the items around the current one into itemsLayout and measures them */
    private void buildItems(int width) {
        // The range is built from currentItem - 3 with a size argument of 2 * 3 + 1 = 7.
        int half = VISIBLE_ITEMS / 2 + 1;
        Range range = new Range(currentItem - half, 2 * half + 1);
        // Views outside the range go back to the recycler, and the returned index becomes the new
        // firstItem.
        firstItem = recycler.clearInvisible(itemsLayout, firstItem, range);
        // When nothing was kept, building restarts at the start of the range.
        if (itemsLayout.getChildCount() == 0) firstItem = range.getStart();
        while (firstItem > range.getStart()) addItem(--firstItem, 0);
        // Items are prepended above first, each step lowering firstItem so it still names child 0;
        // the rest are then appended from just past the last child.
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getEnd(); i++) {
            addItem(i, itemsLayout.getChildCount());
        }
        // Width is exact and height unbounded, so each item takes its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        // Every item is taken to have the first child's height.
        itemHeight = itemsLayout.getChildCount() == 0 ? 0 : itemsLayout.getChildAt(0).getMeasuredHeight();
    }

    private void addItem(int index, int at) {
        int count = viewAdapter.getItemsCount();
        // A cyclic wheel wraps the index; any index outside 0..count-1 gets the adapter's empty
        // item, so a non-cyclic wheel shows blanks past its ends. Recycled views are offered to
        // the adapter for reuse.
        if (cyclic && count > 0) index = (index % count + count) % count;
        View view = index >= 0 && index < count
                ? viewAdapter.getItem(index, recycler.getItemView(), itemsLayout)
                : viewAdapter.getEmptyItem(recycler.getEmptyItemView(), itemsLayout);
        itemsLayout.addView(view, at);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken straight from the spec; the wanted height is five item heights, such as 5
        // * 40 = 200, limited by resolveSize to what the parent allows.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) buildItems(width);
        setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) return;
        buildItems(getWidth());
        // Worked example: current 5, firstItem 2, itemHeight 40 and height 200 give top = 120 +
        // (40 - 200) / 2 = 40, so child 3's top lands at 80 and its centre at 100, half the
        // height.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        // Save and restore keep the translation from affecting the lines drawn below.
        canvas.save();
        // Adding scrollingOffset moves the items down by the pending scroll.
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        // The lines sit half an item above and below the centre, at 80 and 120 in the example
        // above.
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or adapter-less wheel still consumes the event, so touches do not fall
        // through.
        if (!isEnabled() || viewAdapter == null) return true;
        // While dragging, the parent is asked not to intercept, so a scrolling parent does not
        // take the gesture.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
