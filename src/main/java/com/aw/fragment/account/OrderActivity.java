/*
 * Shows the order lists as tabs over a ViewPager, one CommonOrderFragment per order state. It also
 * relays two BroadcastManager actions as a refresh broadcast for those lists.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aw.R;
import com.aw.broadcast.BroadcastManager;
import com.aw.view.TitleBarActivity;

/**
 * 我的订单: 全部/待付款/待发货/待收货 四个列表, extra "index" 选中其中一个
 */
public class OrderActivity extends TitleBarActivity implements View.OnClickListener {

    /**
     * TITLES and STATE_TYPES are matched by position and must stay the same length, because
     * getCount uses only STATE_TYPES.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货"};
    // 与 OrderType 的 state_type 一致
    private static final String[] STATE_TYPES = {"0", "10", "20", "30"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setTitleBarText("我的订单");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A missing "index" opens the first tab. Index 2, for example, opens the tab titled 待发货
        // with state type "20". ViewPager clamps values outside 0 to 3.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left) {
            finish();
        }
    }

    /** An order cancelled or sent back elsewhere (its detail, a list's button): the lists read the orders again. */
    @Override
    public void onReceiveBroadcast(String action, Intent intent) {
        super.onReceiveBroadcast(action, intent);
        // The receivers come from the shared BroadcastManager singleton, so the actions compared
        // are the ones registered app-wide.
        BroadcastManager.Receivers receivers = BroadcastManager.getInstance().receivers;
        if (receivers.thirdReceiver.getAction().equals(action) || receivers.secondReceiver.getAction().equals(action)) {
            // This is a new plain broadcast carrying only the action string and no extras.
            sendBroadcast(new Intent("com.aw.update_done_order"));
        }
    }

    /**
     * Being static, the adapter holds no reference to the activity and reads only the static
     * arrays.
     */
    private static class OrderPagerAdapter extends FragmentPagerAdapter {

        OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps to a state type: position 1 builds the list for "10", titled 待付款.
            return CommonOrderFragment.newInstance(STATE_TYPES[position]);
        }

        @Override
        public int getCount() {
            return STATE_TYPES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
