/*
 * Sends taps in a home brand group to the fragment's jump handling. groupIndex picks the module.
 * Position 0 is the module's own header entry, and any position n maps to banner n-1, so position
 * 3 opens the third banner.
 */
package com.aw.fragment;

import android.view.View;

import com.app.adapter.AwHomeBrandAdapter;
import com.aw.bean.AwMainBean;
import com.aw.constants.MainJumpStatus;

class HomeBrandClickListener implements AwHomeBrandAdapter.OnBrandItemClickListener {
    final AwHomeFragment fragment;

    HomeBrandClickListener(AwHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, int groupIndex) {
        AwMainBean.Result.MainBean mainBean = fragment.moduleMainBeans.get(groupIndex);
        //获取点击对应的广告
        AwMainBean.Result.MainBean.BannerBean bannerBean = position == 0 ? null : mainBean.getBannerList().get(position - 1);
        //获取广告跳转类别
        if (position == 0) {
            // For the header entry, the module's name is passed as both the title and the source
            // name.
            fragment.handleJump(MainJumpStatus.getStatus(mainBean.getWeb_cla()),
                    mainBean.getWeb_url(),mainBean.getWeb_name(),
                    mainBean.getWeb_pic(), mainBean.getWeb_name());
        } else {
            fragment.handleJump(MainJumpStatus.getStatus(bannerBean.getBanner_cla()),
                    bannerBean.getBanner_url(), bannerBean.getBanner_title(),
                    bannerBean.getBanner_pic(), mainBean.getWeb_name());
        }
    }
}
