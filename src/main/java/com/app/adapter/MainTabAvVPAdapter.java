package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.fragment.AwHomeFragment;
import com.aw.fragment.CartFragment;
import com.aw.fragment.FashionWearFragment;
import com.aw.fragment.MyFragment;

/**
 * The four pages of the main tabs, in the order of MainTabsActivity's tab constants: home,
 * matching sets, cart, mine.
 */
public class MainTabAvVPAdapter extends FragmentPagerAdapter {

    public MainTabAvVPAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AwHomeFragment();
            case 1:
                return new FashionWearFragment();
            case 2:
                return new CartFragment();
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
