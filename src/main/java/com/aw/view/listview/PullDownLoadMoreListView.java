/*
 * Adds a header TextView whose height follows the finger while the list is at its top, and a
 * footer TextView for load-more status. onTouchEvent turns a downward drag into a pull of half the
 * distance; released at or past the header's height, it marks refreshing and calls the refresh
 * listener. onScroll calls the load-more listener once the last item is visible, guarded by the
 * loadingMore, noMore and refreshing flags. Callers end each round with onRefreshComplete or
 * onLoadMoreComplete.
 */
package com.aw.view.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (pull the top of the list down past the header's height and let
 * go) and load-more (called once the last row is on screen, until onLoadMoreComplete).
 */
public class PullDownLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private final TextView header, footer;
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing, loadingMore, noMore;
    /**
     * -1 means no drag start is recorded.
     */
    private float startY = -1;
    private int pull;

    public PullDownLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50dp in pixels: the pull that arms a refresh and the full header height while
        // refreshing.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = newLabel();
        footer = newLabel();
        // Header and footer are not selectable, so a tap doesn't select them as rows.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        setPull(0);
        // Registers this view as its own scroll listener; load-more depends on it.
        super.setOnScrollListener(this);
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.GRAY);
        label.setHeight(headerHeight);
        return label;
    }

    /** shows the header as far as it is pulled; the full header while refreshing */
    private void setPull(int pull) {
        this.pull = pull;
        // With headerHeight 100, a pull of 60 shows 下拉刷新 and a pull of 120 shows 松开刷新.
        header.setText(refreshing ? "正在刷新..." : pull >= headerHeight ? "松开刷新" : "下拉刷新");
        // keeps the params that ListView marked as a header's, so the header is never recycled as a row
        if (header.getLayoutParams() == null) header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // The header never drops below 1 pixel.
        header.getLayoutParams().height = Math.max(1, refreshing ? headerHeight : pull);
        header.requestLayout();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** shows or hides the refresh header; calls no listener */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // A refresh clears noMore, so load-more can run again afterwards.
        if (refreshing) noMore = false;
        setPull(0);
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        // Keeps 没有更多了 if onNoMoreData came first.
        footer.setText(noMore ? "没有更多了" : "");
    }

    /** the last page is in: load-more stops until the next refresh */
    public void onNoMoreData() {
        noMore = true;
        footer.setText("没有更多了");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onRefreshListener != null && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The start is recorded on the first move while the list can't scroll up, so a
                    // drag begun mid-list starts pulling once the top is reached.
                    if (startY < 0 && !canScrollVertically(-1)) startY = ev.getY();
                    if (startY >= 0 && ev.getY() > startY) {
                        // The pull is half the finger distance, e.g. 240 px down gives 120;
                        // returning true keeps ListView from scrolling during the pull.
                        setPull((int) (ev.getY() - startY) / 2);
                        return true;
                    } else if (pull > 0) {
                        setPull(0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    // refreshing is set before onRefresh, so the header stays full and touches
                    // skip this block until onRefreshComplete.
                    if (pull >= headerHeight) {
                        setRefreshing(true);
                        onRefreshListener.onRefresh();
                    } else if (pull > 0) {
                        setPull(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header and footer count as items, so a list with no rows (total 2) loads nothing.
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        // With 20 rows the total is 22; first visible 15 with 7 visible reaches 22 and triggers.
        if (hasRows && firstVisibleItem + visibleItemCount >= totalItemCount && onLoadMoreListener != null
                && !loadingMore && !noMore && !refreshing) {
            // loadingMore is set first, so later scrolls don't call the listener again until
            // onLoadMoreComplete.
            loadingMore = true;
            footer.setText("正在加载...");
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
