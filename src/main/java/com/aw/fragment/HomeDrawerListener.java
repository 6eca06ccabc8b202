/*
 * Records category-page browsing while the home drawer is open. Opening the drawer builds a browse
 * record with start time, event name, page name and user identity, tracks it, adds it to the
 * shared store, and sets the fragment's static drawerOpened flag. Closing the drawer stamps the
 * end time on that same record and clears the flag.
 */
package com.aw.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.aw.R;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.BrowseRecordStore;
import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.bean.BrowseRecord;
import com.lidroid.xutils.util.LogUtils;

class HomeDrawerListener extends DrawerLayout.SimpleDrawerListener {
    /**
     * Holds the record from the latest open, so the close callback can set its end time.
     */
    BrowseRecord pageBean;
    final AwHomeFragment fragment;

    HomeDrawerListener(AwHomeFragment fragment) {this.fragment = fragment;}

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        LogUtils.i("dev 0712 onDrawerOpened:");

        //新建分类页面浏览对象
        pageBean = new BrowseRecord();
        pageBean.setStartTime(BrowseTimer.currentDate());
        pageBean.setEventName(fragment.getString(R.string.dplus_classification_page_browse));
        pageBean.setPageName("分类页");
        pageBean.setUserIdentity(LoginInfoUtils.getUserIdentity());
        DplusTracker.getInstance().trackEvent(pageBean.getPageName());
        BrowseRecordStore.getInstance().add(pageBean);
        AwHomeFragment.drawerOpened = true;
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // If the drawer closes with no prior open, pageBean is null: nothing is recorded, the flag
        // is left as it was, and the superclass is not called.
        if (pageBean != null) {
            pageBean.setEndTime(BrowseTimer.currentDate());
            DplusTracker.getInstance().trackLastEvent();
            LogUtils.i("dev 0712 onDrawerClosed:");
            AwHomeFragment.drawerOpened = false;
            super.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        LogUtils.i("dev 0712 onDrawerStateChanged:" + newState);
        super.onDrawerStateChanged(newState);
    }
}
