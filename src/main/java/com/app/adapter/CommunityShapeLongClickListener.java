/*
 * Forwards a long press on a CommunityShapeAdapter row to itemListener with the item view and the
 * captured position, unless no listener is set.
 */
package com.app.adapter;

import android.view.View;

class CommunityShapeLongClickListener implements View.OnLongClickListener {
    final CommunityShapeAdapter adapter;
    final CommunityShapeAdapter.CommunityViewHolder holder;
    final int position;
    CommunityShapeLongClickListener(CommunityShapeAdapter adapter,CommunityShapeAdapter.CommunityViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.itemListener) {
            adapter.itemListener.onItemLongClick(holder.itemView, position);
        }
        // Returning false leaves the press unconsumed, so the row's click can still fire on
        // release.
        return false;
    }
}
