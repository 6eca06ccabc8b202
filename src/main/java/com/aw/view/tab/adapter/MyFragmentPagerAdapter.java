/*
 * Feeds a ViewPager from a replaceable list of TabFragment pages and uses each page's own title
 * for its tab.
 */
package com.aw.view.tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.view.tab.TabFragment;

import java.util.ArrayList;

/**
 * One page per TabFragment, in list order, each titled by its getTitle().
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<TabFragment> fragments = new ArrayList<>();

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<TabFragment> fragments) {
        // The caller's list is kept as it is, not copied. notifyDataSetChanged makes the pager
        // read the count and titles again, so a change to the list should go through another
        // setFragments call.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
