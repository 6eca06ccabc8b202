/*
 * Hosts two list fragments as tabs in a ViewPager linked to a TabLayout: unreceived envelopes
 * first and received second. The activity keeps references to both fragments so that broadcasts
 * can act on them. The fourthReceiver action closes the screen. The sixthReceiver action switches
 * to the received tab and asks that fragment to reload from page 1.
 */
package com.aw.activity.user.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.aw.R;
import com.aw.activity.user.gift.fragment.RedEnvelopeReceivedFragment;
import com.aw.activity.user.gift.fragment.RedEnvelopeUnReceiveFragment;
import com.aw.broadcast.BroadcastManager;
import com.aw.view.TitleBarActivity;
import com.aw.view.tab.TabFragment;
import com.aw.view.tab.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/** 全部红包
 *
 *
 * */

public class RedEnvelopeAllActivity extends TitleBarActivity implements View.OnClickListener{

    @Override
    public String pageEventName() {
        return "全部红包浏览";
    }
    @Override
    public String pageTitle() {
        return "全部红包";
    }
    TabLayout tabLayout;
    ViewPager viewPager;
    MyFragmentPagerAdapter pagerAdapter;

    /**
     * These are kept after the pager is built so onReceiveBroadcast can reach the received tab.
     */
    private RedEnvelopeReceivedFragment receivedFragment;
    private RedEnvelopeUnReceiveFragment unReceivedFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gift_redenvelopeall);
        setupAll();
    }
    
    private void setupAll(){
        initViews();
        bindListeners();
        // setupPager uses the tabLayout and viewPager found in initViews, so it must run after it,
        // or those fields are still null.
        setupPager();
    }
    
    private void initViews(){
        tabLayout = (TabLayout)findViewById(R.id.tab);
        viewPager = (ViewPager)findViewById(R.id.viewpager);

        setTitleBarText(getResources().getString(R.string.title_user_gift_redenvelopeall));
        setTitleBarLeft(R.drawable.ic_action_back);
    }
    
    private void bindListeners(){
        setTitleBarLeftClick(this);
    }
    
    private void setupPager(){
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        ArrayList<TabFragment> tabFragments = createTabFragments();
        
        // The shown createTabFragments never returns null. The check only matters if a subclass
        // overrides it, in which case the adapter is left without fragments.
        if(tabFragments != null) {
            pagerAdapter.setFragments(tabFragments);
        }

        viewPager.setAdapter(pagerAdapter);
        
        // This runs after setAdapter so the tabs are built from the pager's pages. MODE_FIXED then
        // spreads the two tabs across the width.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
    
    
    /**
     * The list order sets the tab order: index 0 is unreceived and index 1 is received.
     * onReceiveBroadcast relies on index 1 being the received tab.
     */
    protected ArrayList<TabFragment> createTabFragments(){
        receivedFragment = new RedEnvelopeReceivedFragment();
        unReceivedFragment = new RedEnvelopeUnReceiveFragment();
        ArrayList<TabFragment> tabFragments = new ArrayList<>();
        tabFragments.add(unReceivedFragment);
        tabFragments.add(receivedFragment);
        return tabFragments;
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, RedEnvelopeAllActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onReceiveBroadcast(String action, Intent intent) {
        super.onReceiveBroadcast(action, intent);
        // This is the same action the go-shopping buttons in the gift and detail screens send, so
        // those taps also close this list.
        if(action.equals(BroadcastManager.getInstance().receivers.fourthReceiver.getAction())){
            finish();
        }else if(action.equals(BroadcastManager.getInstance().receivers.sixthReceiver.getAction())){
            //领取红包
            viewPager.setCurrentItem(1);
            // Switching to index 1 shows the received tab, and refresh() then requests page 1
            // again so a newly received envelope appears.
            if(receivedFragment != null) {
                receivedFragment.refresh();
            }
        }
    }
}
