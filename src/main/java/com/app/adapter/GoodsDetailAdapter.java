/*
 * Backs a two-page pager with a goods page and a detail page, titled from a fixed two-entry array.
 * Both fragments are created once in the constructor and kept in fields, so showGoodsDetail and
 * showSuitDetail can push data into them directly. Each of these hands the result to the goods
 * fragment and passes the goods body string to the detail fragment through showDetailBody.
 */
package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.bean.SuitDetailBean;
import com.aw.bean.goods.Result;
import com.aw.fragment.DetailFragment;
import com.aw.fragment.GoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailAdapter extends FragmentPagerAdapter {

    private String[] titles = {"商品", "详情"};

    private List<Fragment> fragments;

    private GoodsFragment goodsFragment;

    private DetailFragment detailFragment;

    /**
     * Fragments are created eagerly so the fields are set before any show method is called; the
     * list order sets page order, goods first and details second.
     */
    public GoodsDetailAdapter(FragmentManager fm) {
        super(fm);

        fragments = new ArrayList<>();

        goodsFragment = new GoodsFragment();
        detailFragment = new DetailFragment();

        fragments.add(goodsFragment);
        fragments.add(detailFragment);
    }

    public GoodsFragment getGoodsFragment() {
        return goodsFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the title array for any non-negative position.
        return titles[position % titles.length];
    }

    @Override
    public int getCount() {
        // Two pages, matching the two fragments added in the constructor.
        return titles.length;
    }

    public void refreshGoods() {
        goodsFragment.onDataRefreshed();
    }

    public void showDetailBody(String url) {
        detailFragment.setGoodsUrl(url);
    }

    public void showGoodsDetail(Result result) {
        goodsFragment.setGoodsResult(result);
        showDetailBody(result.getGoods_info().getGoods_body());
    }

    public void showSuitDetail(SuitDetailBean.Result result) {
        goodsFragment.setSuitDetailResult(result);
        showDetailBody(result.getGoods_info().getGoods_body());
    }
}
