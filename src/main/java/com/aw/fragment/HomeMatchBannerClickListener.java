/*
 * Sends a tap on a match-section banner to the fragment's jump handling. It takes the type, URL,
 * title and image from the banner at that position in matchBannerList, and uses the match module's
 * name as the source.
 */
package com.aw.fragment;

import com.app.adapter.CycleViewMatchPagerAdapter;
import com.aw.constants.MainJumpStatus;

class HomeMatchBannerClickListener implements CycleViewMatchPagerAdapter.OnMatchBannerClickListener{
    final AwHomeFragment fragment;

    HomeMatchBannerClickListener(AwHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(int position) {
        fragment.handleJump(MainJumpStatus.getStatus(fragment.matchBannerList.get(position).getBanner_cla()),
                fragment.matchBannerList.get(position).getBanner_url(), fragment.matchBannerList.get(position).getBanner_title(),
                fragment.matchBannerList.get(position).getBanner_img(), fragment.matchMainBean.getWeb_name());
    }
}
