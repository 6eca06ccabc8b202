/*
 * Forwards a tap on a CommunityShapeAdapter row to the adapter's itemListener, with the holder's
 * item view and the captured position. It is skipped when itemListener is null.
 */
package com.app.adapter;

import android.view.View;

class CommunityShapeClickListener implements View.OnClickListener {
    final CommunityShapeAdapter adapter;
    final CommunityShapeAdapter.CommunityViewHolder holder;
    final  int position;
    CommunityShapeClickListener(CommunityShapeAdapter adapter,CommunityShapeAdapter.CommunityViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (null != adapter.itemListener) {
            adapter.itemListener.onItemClick(holder.itemView, position);
        }
    }
}
