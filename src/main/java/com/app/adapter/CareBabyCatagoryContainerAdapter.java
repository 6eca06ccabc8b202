/*
 * Supplies one page per sub-category to a ViewPager, using each sub-category's name as the page
 * title and its ac_id to set up a FilteredCareBabyFragment. The page count follows the size of the
 * list.
 */
package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.bean.CareBabyBean;
import com.aw.fragment.FilteredCareBabyFragment;

import java.util.List;

public class CareBabyCatagoryContainerAdapter extends FragmentPagerAdapter {

    /**
     * Same list object the caller passed; the index and position arguments must lie within it.
     */
    private List<CareBabyBean.Result.SubClass> subClasses;

    public CareBabyCatagoryContainerAdapter(FragmentManager fm, List<CareBabyBean.Result.SubClass> subClasses) {
        super(fm);
        this.subClasses = subClasses;

    }

    @Override
    public Fragment getItem(int index) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so a new fragment is made here each time it is called.
        FilteredCareBabyFragment filteredCareBabyFragment = new FilteredCareBabyFragment();
        filteredCareBabyFragment.setSonClassId(subClasses.get(index).getAc_id());
        return filteredCareBabyFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subClasses.get(position).getAc_name();
    }

    @Override
    public int getCount() {
        return subClasses.size();
    }

}
