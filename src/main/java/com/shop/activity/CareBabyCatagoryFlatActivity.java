/*
 * Shows the sub-categories passed in the intent as swipeable tabs. The pager's adapter reads the
 * subClasses field for its count, its tab titles and its pages. Each page is a
 * FilteredCareBabyFragment given that sub-category's id. TabLayout takes its tabs from the pager,
 * and the back arrow in the title bar finishes the screen.
 */
package com.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aw.R;
import com.aw.bean.CareBabyBean;
import com.aw.fragment.FilteredCareBabyFragment;
import com.aw.view.TitleBarActivity;

import java.util.List;

/**
 * The sub-categories of one care-baby category (extra "sub_class"), one tab each, each tab listing
 * that sub-category's items.
 */
public class CareBabyCatagoryFlatActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * Created with the activity on the main thread, so work posted through getHandler runs there.
     */
    private Handler handler = new Handler();
    private List<CareBabyBean.Result.SubClass> subClasses;

    public Handler getHandler() {
        return handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_baby_catagory_flat);
        setTitleBarText("育儿宝典");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        // This must be set before setAdapter, because the adapter reads it right away for
        // getCount. The cast is unchecked, so the extra has to hold a List of SubClass.
        subClasses = (List<CareBabyBean.Result.SubClass>) getIntent().getSerializableExtra("sub_class");
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_care_baby_flat);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FilteredCareBabyFragment fragment = new FilteredCareBabyFragment();
                fragment.setSonClassId(subClasses.get(position).getAc_id());
                return fragment;
            }

            @Override
            public int getCount() {
                return subClasses.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return subClasses.get(position).getAc_name();
            }
        });
        ((TabLayout) findViewById(R.id.tl_care_baby_flat)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            finish();
        }
    }
}
