/*
 * RecyclerView that wraps any adapter it is given in a WrapAdapter, which puts the header views
 * before the caller's rows and the footer views after them. The wrapper shifts the caller's change
 * notifications by the header count and reserves view types so onCreateViewHolder can return the
 * stored views. onScrolled finds the last visible adapter position and, at the end of a list with
 * rows, reports it to the OnRecyclerLoadMoreListener. It also starts one load through
 * OnLoadMoreListener, guarded by loadingMore, noMore and loadMoreEnabled.
 */
package com.aw.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views and load-more: once the last row is on screen the
 * load-more listener is called, once, until loadMoreComplete. Pull-to-refresh comes from the
 * SwipeRefreshLayout around it.
 */
public class AnimRFRecyclerView extends RecyclerView {

    /**
     * Header types count up from Integer.MIN_VALUE and footer types from MIN_VALUE / 2, so the
     * second header's type is MIN_VALUE + 1; the caller's own types must avoid these ranges.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE, FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<View>(), footerViews = new ArrayList<View>();
    /** the adapter RecyclerView shows: the caller's adapter between the headers and footers */
    Adapter wrapAdapter;
    private OnLoadMoreListener loadDataListener;
    private OnRecyclerLoadMoreListener onLoadMoreListener;
    /**
     * loadingMore is set when a load starts and cleared by loadMoreComplete or
     * setLoadingMore(false); loadMoreEnabled starts true.
     */
    private boolean loadingMore, noMore, loadMoreEnabled = true;
    /**
     * Counts loads started; it is handed to onRecyclerLoadMore before being raised, so the first
     * end report carries 0.
     */
    private int page;

    public AnimRFRecyclerView(Context context) {
        super(context);
    }

    public AnimRFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adding after the adapter is set refreshes the whole list; a header added earlier is picked
     * up because the wrapper reads the live list.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public int getHeadCount() {
        return headerViews.size();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old observer is removed from the caller's adapter so it stops forwarding changes
        // into a discarded wrapper.
        if (wrapAdapter instanceof WrapAdapter) {
            WrapAdapter old = (WrapAdapter) wrapAdapter;
            old.adapter.unregisterAdapterDataObserver(old.observer);
        }
        // null clears the adapter; otherwise getAdapter returns the WrapAdapter, not the caller's
        // adapter.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Headers and footers take a whole row of a grid.
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            // This replaces any span size lookup already set on the grid.
            grid.setSpanSizeLookup(new HeaderSpanSizeLookup(this, grid));
        }
        super.setLayoutManager(layout);
    }

    /** null stops load-more */
    public void setLoadDataListener(OnLoadMoreListener listener) {
        loadDataListener = listener;
    }

    public void setOnLoadMoreListener(OnRecyclerLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /** true: the last page is in; the footers are hidden and load-more stops */
    public void setNoMoreData(boolean noMore) {
        this.noMore = noMore;
        // Visibility follows noMore only for the footers present now; footers added later keep
        // their own visibility.
        for (View footer : footerViews) {
            footer.setVisibility(noMore ? GONE : VISIBLE);
        }
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next scroll event at the end start another load.
        loadingMore = false;
    }

    public void scrollToItem(int position) {
        scrollToPosition(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The last row on screen; a row moving out (animated) lies outside the bounds.
        int last = -1;
        // A child counts only if it overlaps the view's bounds.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getBottom() > 0 && child.getTop() < getHeight() && child.getRight() > 0 && child.getLeft() < getWidth()) {
                // A child without an adapter position reports NO_POSITION, which is -1 and never
                // raises last.
                last = Math.max(last, getChildAdapterPosition(child));
            }
        }
        // The end of a list with rows: an empty list loads nothing more.
        boolean atEnd = wrapAdapter != null && last == wrapAdapter.getItemCount() - 1
                && last >= headerViews.size() + footerViews.size();
        // Example: 1 header, 10 rows and 1 footer give 12 items, so atEnd is true when last is 11,
        // and 11 >= 2. With no rows the count is 2 and last 1 < 2, so nothing is reported.
        if (onLoadMoreListener != null) {
            if (atEnd) {
                // Called on every scroll event while the end is visible, with the first footer, or
                // null, and the current page.
                onLoadMoreListener.onLoadMore(footerViews.isEmpty() ? null : footerViews.get(0), page);
            } else if (!canScrollVertically(-1)) {
                onLoadMoreListener.onHiddenBackTop();
            }
        }
        if (atEnd && loadDataListener != null && loadMoreEnabled && !loadingMore && !noMore) {
            // The flag is set before the listener runs, so a scroll during the callback cannot
            // start a second load; it stays set until loadMoreComplete.
            loadingMore = true;
            page++;
            loadDataListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Told when the end of the list comes into view and when the list is back at its top. */
    public interface OnRecyclerLoadMoreListener {
        void onLoadMore(View loadMoreView, int page);

        void onHiddenBackTop();
    }

    /**
     * Non-static inner class, so it reads the outer headerViews and footerViews live and uses
     * getHeadCount for the offsets.
     */
    public class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;
        private AdapterDataObserver observer;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // The observer is kept in a field so setAdapter can unregister it later.
            adapter.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + getHeadCount(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    // With 2 headers, a row inserted at 0 in the caller's adapter is announced at
                    // position 2.
                    notifyItemRangeInserted(start + getHeadCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + getHeadCount(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // Moves are reported as a full data change rather than as shifted positions.
                    notifyDataSetChanged();
                }
            });
        }

        public boolean isHeader(int position) {
            return position < headerViews.size();
        }

        public boolean isFooter(int position) {
            // With 2 headers and 5 rows, footers start at position 7.
            return position >= headerViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) return HEADER_TYPE + position;
            // With 2 headers and 5 rows, position 8 is the second footer: FOOTER_TYPE + 8 - 2 - 5
            // = FOOTER_TYPE + 1.
            if (isFooter(position)) return FOOTER_TYPE + position - headerViews.size() - adapter.getItemCount();
            return adapter.getItemViewType(position - headerViews.size());
        }

        @Override
        public long getItemId(int position) {
            // Headers and footers report NO_ID; rows pass the caller's id through at the shifted
            // position.
            return isHeader(position) || isFooter(position) ? NO_ID : adapter.getItemId(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // The type is mapped back to a list index; a type outside both ranges belongs to the
            // caller's adapter.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
                view = headerViews.get(viewType - HEADER_TYPE);
            } else if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
                view = footerViews.get(viewType - FOOTER_TYPE);
            }
            if (view == null) return adapter.onCreateViewHolder(parent, viewType);
            // The stored view is detached first, because a view can have only one parent and
            // adding it again would throw.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass is used because ViewHolder is abstract.
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders are not bound and show their views as given.
            if (!isHeader(position) && !isFooter(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            // Under StaggeredGridLayoutManager, headers and footers span all columns; other layout
            // params are left alone.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams && (isHeader(position) || isFooter(position))) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
