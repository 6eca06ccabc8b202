/*
 * Shows a goods list split into age-range tabs over a ViewPager. onCreate sets up the title bar
 * and binds the drawer, tab strip and pager. initPager then builds the goods models, hands them
 * with the age ranges to GoodsListContainerAdapter, and links the tabs to the pager. The title
 * bar's left icon closes the screen and the right icon opens search.
 */
package com.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.aw.R;
import com.app.adapter.GoodsListContainerAdapter;
import com.aw.model.GoodsModel;
import com.aw.view.TitleBarActivity;

import java.util.ArrayList;

public class GoodsListActivity extends TitleBarActivity implements View.OnClickListener {

    private ArrayList<GoodsModel> goodsModels;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private DrawerLayout drawerLayout;
    /**
     * Six age ranges, starting with 不限, passed to the pager adapter along with the goods.
     */
    private static final String[] ageRanges = new String[]{"不限", "0-3岁", "3-6岁", "6-12岁", "12-15岁", "16-19岁"};

    private Handler handler = new Handler();

    /**
     * Exposes the Handler this activity creates when it is constructed, so other code can post
     * work through it.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        setTitleBarText("商品列表");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarRight(R.drawable.ic_action_search);
        setTitleBarLeftClick(this);
        setTitleBarRightClick(this);
        initViews();
        initPager();
    }

    private void initViews() {
        drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        tabLayout = (TabLayout) findViewById(R.id.tl_goods_list);
        viewPager = (ViewPager) findViewById(R.id.pager);

    }

    private void initPager() {

        goodsModels = new ArrayList<>();
        // Builds eight models titled 标题 0 to 标题 7. Each has a member and origin price equal to its
        // index, so the model at index 3 costs 3 in both.
        for (int i = 0; i < 8; i++) {
            GoodsModel goodsModel = new GoodsModel();
            goodsModel.setTitle("标题 " + i);
            goodsModel.setMemberPrice(i);
            goodsModel.setOriginPrice(i);
            goodsModels.add(goodsModel);
        }
        pagerAdapter = new GoodsListContainerAdapter(getSupportFragmentManager(), ageRanges, goodsModels);
        viewPager.setAdapter(pagerAdapter);
        // Creates the tabs from the adapter already set on the pager one line above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }
}
