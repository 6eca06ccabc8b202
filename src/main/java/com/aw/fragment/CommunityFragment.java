/*
 * Shows a community feed. The screen has a header with a rotating banner and its indicator strip,
 * a two-column staggered list of posts, a load-more footer and pull-to-refresh. setupTitleBar
 * finds the views and inflates the header and footer. setupList then requests the banner data and
 * wires the list, its adapter and the refresh and load-more listeners, each of which receives this
 * fragment. The banner response reaches parseBannerResponse through CommunityLoadCallback. The
 * right title button opens CommentActivity.
 */
package com.aw.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aw.R;
import com.app.adapter.CommunityShapeAdapter;
import com.app.adapter.CycleViewPagerAdapter;
import com.aw.bean.BabyMainBean;
import com.aw.constants.ApiUrls;
import com.aw.fragment.account.CommentActivity;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.CycleViewPager;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * MyName:CommunityFragment
 * Desc:社区
 */
public class CommunityFragment extends TitleBarFragment implements View.OnClickListener {
    PtrClassicFrameLayout refreshFrame;
    AnimRFRecyclerView communityList;

    private View headerView;
    private View footerView;
    private CycleViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private CommunityShapeAdapter communityAdapter;
    List<BabyMainBean.Result.ShowList> showList;
    private List<BabyMainBean.Result.BannerList> bannerList;
    Handler handler = new CommunityHandler(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public void setupTitleBar(View view) {
        setTitleBarText("萌娃衣橱");
        setTitleBarRightDrawable(R.drawable.ic_my_word_photo);
        setTitleBarRightClick(this);
        refreshFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_community_frame);
        communityList = (AnimRFRecyclerView) view.findViewById(R.id.rv_community);
        // Header and footer are inflated without a parent and are attached to the list in
        // setupList.
        headerView = LayoutInflater.from(context).inflate(R.layout.community_header_view, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        bannerPager = (CycleViewPager) headerView.findViewById(R.id.vp_community_top_picture_rolling);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.cvp_aw_top_picture_indicator);
        setupList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_right:
                startActivity(new Intent(context, CommentActivity.class));
                break;
        }
    }

    private void setupList() {
        // bannerList is created before the request is sent, because parseBannerResponse clears and
        // refills it.
        bannerList = new ArrayList<>();
        loadBanners();
        refreshFrame.setPtrHandler(new CommunityRefreshHandler(this));
        // showList starts empty and is the list given to CommunityShapeAdapter.
        showList = new ArrayList<>();
        StaggeredGridLayoutManager staggeredLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        communityList.setLayoutManager(staggeredLayoutManager);

        // Header and footer are attached before the adapter is set.
        communityList.addHeaderView(headerView);
        communityList.addFooterView(footerView);
        communityAdapter = new CommunityShapeAdapter(context, showList);
        communityList.setAdapter(communityAdapter);
        communityList.setLoadDataListener(new CommunityLoadMoreListener(this));
        communityAdapter.setItemListener(new CommunityItemListener(this));
    }

    private void loadBanners() {
        // A POST with an empty body; all banner data comes from the response.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.babyMainUrl, "", new CommunityLoadCallback(this), 0L);
    }

    void parseBannerResponse(com.lidroid.xutils.http.ResponseInfo<Object> objectResponseInfo) {
        // The raw result is turned into a string and parsed; the banners come from
        // getResult().getBannerlist().
        BabyMainBean babyMainBean = new Gson().fromJson(objectResponseInfo.result.toString(), BabyMainBean.class);
        bannerList.clear();
        bannerList.addAll(babyMainBean.getResult().getBannerlist());
        List<String> imageUrls = new ArrayList<String>();
        // Keeps banner order: the image URL at index i comes from the banner at index i.
        for (int i = 0; i < bannerList.size(); i++) {
            imageUrls.add(bannerList.get(i).getBannerimage());
        }
        // Each response builds a new adapter from the URL list, with iv_home_loading and
        // iv_home_loading_failure as its two drawables.
        bannerPager.setAdapter(new CycleViewPagerAdapter(imageUrls, false, indicatorLayout, R.drawable.iv_home_loading, R.drawable.iv_home_loading_failure));
    }


}
