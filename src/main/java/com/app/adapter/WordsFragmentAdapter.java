package com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aw.fragment.account.MyAddFragment;
import com.aw.fragment.account.MyPostFragment;

/**
 * The two tabs of the user's words: page 0 the posts they wrote, page 1 those they took part in.
 */
public class WordsFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public WordsFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MyPostFragment() : new MyAddFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
