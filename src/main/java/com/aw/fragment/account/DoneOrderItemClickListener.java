/*
 * Item click handler that opens the order detail screen for the tapped row through
 * OrderDetailActivity.start, using the fragment's host activity.
 */
package com.aw.fragment.account;

import android.view.View;

import com.app.adapter.DoneOrderAdapter;

class DoneOrderItemClickListener implements DoneOrderAdapter.OnItemClickListener {

    final CommonOrderFragment fragment;

    DoneOrderItemClickListener(
            CommonOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row position is used as an index into doneOrderList, not orderList.
        OrderDetailActivity.start(fragment.getActivity(), fragment.doneOrderList.get(position));
    }
}
