/*
 * Reports a tap on the banner at position through onBannerClick. The adapter's listener must be
 * set, since it is called without a null check.
 */
package com.app.adapter;

import android.view.View;

class CycleViewMatchClickListener implements View.OnClickListener {
    final CycleViewMatchPagerAdapter adapter;
    final int position;
    CycleViewMatchClickListener(CycleViewMatchPagerAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        adapter.listener.onBannerClick(position);
    }
}
