/*
 * Supplies one FilteredGoodsFragment per title, and the page count equals the number of titles.
 * Every page receives the same goods list, whatever its position.
 */
package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.fragment.FilteredGoodsFragment;
import com.aw.model.GoodsModel;

import java.util.ArrayList;

public class GoodsListContainerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private ArrayList<GoodsModel> goods;

    public GoodsListContainerAdapter(FragmentManager fm, String[] titles, ArrayList<GoodsModel> goods) {
        super(fm);
        this.titles = titles;
        this.goods = goods;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and the position does not change which goods it is
        // given.
        FilteredGoodsFragment fragment = new FilteredGoodsFragment();
        fragment.setGoods(goods);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position % titles.length];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
