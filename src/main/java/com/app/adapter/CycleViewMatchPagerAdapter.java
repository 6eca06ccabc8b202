package com.app.adapter;

import android.widget.LinearLayout;

import java.util.List;

/**
 * The home page's "match" banner: the banner pages of CycleViewPagerAdapter, filling the banner.
 */
public class CycleViewMatchPagerAdapter extends CycleViewPagerAdapter {

    public CycleViewMatchPagerAdapter(List<String> urls, LinearLayout indicator, int loadingRes, int failureRes) {
        super(urls, false, indicator, loadingRes, failureRes);
    }

    public interface OnMatchBannerClickListener extends OnBannerClickListener {
    }
}
