/*
 * Sends a tap on a top banner to the fragment's jump handling. It takes the type, URL, title and
 * image from the entry at that position in topBannerList, and uses the top module's name as the
 * source.
 */
package com.aw.fragment;

import com.app.adapter.CycleViewPagerAdapter;
import com.aw.constants.MainJumpStatus;

class HomeTopBannerClickListener implements CycleViewPagerAdapter.OnBannerClickListener{
    final AwHomeFragment fragment;

    HomeTopBannerClickListener(AwHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void onBannerClick(int position) {
        fragment.handleJump(MainJumpStatus.getStatus(fragment.topBannerList.get(position).getBanner_cla()),
                fragment.topBannerList.get(position).getBanner_url(), fragment.topBannerList.get(position).getBanner_title(),
                fragment.topBannerList.get(position).getBanner_img(), fragment.topMainBean.getWeb_name());
    }
}
