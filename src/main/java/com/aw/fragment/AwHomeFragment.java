/*
 * Builds a home screen as one vertically scrolling list, with a header of banners, image grids and
 * brand tiles, plus a side drawer, all wired up in setupTitleBar. requestHomeData fetches
 * new-person info and brand detail, and starts a chain of module requests. handleMainResponse
 * fills one section per response. Then, based on the module web id, it asks for the next module:
 * top banner, new items, promote, brand, match, then four list modules. Taps on header images and
 * title-bar buttons go through onClick to jumpToBanner and handleJump, which choose a target
 * screen from the banner's jump status. Several targets are blocked until brandDetail has been
 * filled.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.BrandDetailsActivity;
import com.shop.activity.BrandListActivity;
import com.shop.activity.GoodsDetailActivity;
import com.shop.activity.SearchActivity;
import com.shop.activity.SearchResultActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.activity.login.RegisterActivity;
import com.aw.activity.web.TopicDetailActivity;
import com.app.adapter.AwHomeBrandAdapter;
import com.app.adapter.CycleViewMatchPagerAdapter;
import com.app.adapter.CycleViewPagerAdapter;
import com.aw.application.Awu;
import com.aw.bean.AwMainBean;
import com.aw.bean.BrandDetailBean;
import com.aw.bean.HomeBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.MainJumpStatus;
import com.aw.constants.MainWebId;
import com.aw.constants.SessionKeys;
import com.aw.request.api.new_person.ApiGetUserNewPersonActivity;
import com.aw.util.AppConfig;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.CycleViewPager;
import com.aw.view.TwoSelectorView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页主Fragment
 */
public class AwHomeFragment extends TabBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Static, so every instance shares it. It decides whether the menu button and the TYPE jump
     * with url "-1" open or close the drawer.
     */
    public static boolean drawerOpened = false;

    /**
     * Banner items for the new-item, promote and brand sections, kept so click handlers can map a
     * tapped view back to its item by index.
     */
    private List<AwMainBean.Result.MainBean.BannerBean> newItemList, promoteList, brandItemList;
    List<AwMainBean.Result.MainBean.BannerBean> topBannerList, matchBannerList;
    /**
     * Modules shown by the list adapter. MAIN_ZQ_1 clears it and MAIN_ZQ_1 through MAIN_ZQ_4 each
     * append one module, so a full chain leaves up to four entries in request order.
     */
    ArrayList<AwMainBean.Result.MainBean> moduleMainBeans;
    SwipeRefreshLayout refreshLayout;
    AnimRFRecyclerView recyclerView;
    TextView noDataShowText;
    View noDataLayout;

    private CycleViewPager topPager, matchPager;
    private LinearLayout topIndicator, matchIndicator;
    private CycleViewPagerAdapter topPagerAdapter;
    private CycleViewMatchPagerAdapter matchPagerAdapter;
    private List<HomeBean.Result.BannerBean> homeBannerList;

    private DrawerLayout drawerLayout;
    ImageView newPersonIcon;
    private int currentPage = 1;
    private int pageSize = 3;
    boolean isLoading = false;

    private ImageView newItemIcon1, newItemIcon2, newItemIcon3, newItemIcon4;
    private RelativeLayout brandListLayout;
    private RelativeLayout matchListLayout;
    private ImageView promoteIcon1, promoteIcon2, promoteIcon3, promoteIcon4;
    private ImageView brandIcon1, brandIcon2, brandIcon3, brandIcon4, brandIcon5, brandIcon6, brandIcon7, brandIcon8;
    private ImageView brandGoodsIcon1, brandGoodsIcon2, brandGoodsIcon3, brandGoodsIcon4, brandGoodsIcon5, brandGoodsIcon6;
    private TextView newItemTitle1, newItemTitle2, newItemTitle3, newItemTitle4;
    private TextView noDataClickText;

    private View headerView, footerView;

    /**
     * Drawer width is 20 less than Awu.screenWidth, full height, anchored at the start edge;
     * applied to leftView in initDrawer.
     */
    private DrawerLayout.LayoutParams drawerParams;
    /**
     * One intent is reused for every tab-switch broadcast; each putExtra("pos", n) overwrites the
     * previous pos before sending.
     */
    private Intent drawerIntent;
    /**
     * Created at the end of setupTitleBar, registered in onStart and unregistered in onStop, so
     * setupTitleBar must have run before the fragment starts.
     */
    private CloseDrawerReceiver closeDrawerReceiver;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Sets up the whole screen. drawerIntent and drawerParams are created first because initDrawer
     * reads drawerParams and onClick sends drawerIntent.
     */
    @Override
    public void setupTitleBar(View titleBar) {
        drawerIntent = new Intent("com.aw.change_fragment");
        drawerParams = new DrawerLayout.LayoutParams(Awu.screenWidth - 20, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START);
        // initHomeViews must run before initDrawer and initAdapter, since it assigns recyclerView
        // and refreshLayout, which initAdapter uses.
        initHomeViews(titleBar);
        initDrawer(titleBar);
        initAdapter(titleBar);
        closeDrawerReceiver = new CloseDrawerReceiver();
    }

    /**
     * Registering here and unregistering in onStop keeps the close-drawer listener active only
     * while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        context.registerReceiver(closeDrawerReceiver, new IntentFilter("com.aw.close_drawer"));
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(closeDrawerReceiver);
    }

    /**
     * One listener for all header images, the two list headers, the title-bar buttons and the
     * bottom tab buttons, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Brand list needs brandDetail from the brand-detail request; until that arrives, a
            // no-data toast is shown instead.
            case R.id.brandListRl:
                if (brandDetail == null) {
                    showNoData();
                } else {
                    Intent intent = new Intent(activity, BrandListActivity.class);
                    intent.putExtra("brandbean", brandDetail);
                    startActivity(intent);
                }
                break;
            case R.id.new_person:
                //跳转新人专享页面
                String newUserGoodsUrl = ApiUrls.baseUrl + AppConfig.newUserGoodsPath;
                TopicDetailActivity.startActivity(getActivity(), "新人专享", newUserGoodsUrl, "新人专享页");
                break;
            case R.id.matchListRl:
                // Broadcasts a tab switch with pos 1, the same as the second bottom tab.
                context.sendBroadcast(drawerIntent.putExtra("pos", 1));
                break;
            // The four new-item images map to indexes 0–3 of newItemList, matching the slots
            // filled in updateNewItems.
            case R.id.itemNewIv:
                jumpToBanner(MainWebId.MAIN_TOP_NEW, 0);
                break;
            case R.id.itemNewIv2:
                jumpToBanner(MainWebId.MAIN_TOP_NEW, 1);
                break;
            case R.id.itemNewIv3:
                jumpToBanner(MainWebId.MAIN_TOP_NEW, 2);
                break;
            case R.id.itemNewIv4:
                jumpToBanner(MainWebId.MAIN_TOP_NEW, 3);
                break;
            case R.id.leftIv:
                jumpToBanner(MainWebId.MAIN_PROMOTE, 0);
                break;
            case R.id.rightTopIv:
                jumpToBanner(MainWebId.MAIN_PROMOTE, 1);
                break;
            case R.id.contentLeftIv:
                jumpToBanner(MainWebId.MAIN_PROMOTE, 2);
                break;
            case R.id.contentRightIv:
                jumpToBanner(MainWebId.MAIN_PROMOTE, 3);
                break;
            // Brand icons 1–8 map to indexes 0–7 and brand goods 1–6 to 8–13 of brandItemList, the
            // same order updateBrandItems uses to load images.
            case R.id.brandIv1:
                jumpToBanner(MainWebId.MAIN_BRAND, 0);
                break;
            case R.id.brandIv2:
                jumpToBanner(MainWebId.MAIN_BRAND, 1);
                break;
            case R.id.brandIv3:
                jumpToBanner(MainWebId.MAIN_BRAND, 2);
                break;
            case R.id.brandIv4:
                jumpToBanner(MainWebId.MAIN_BRAND, 3);
                break;
            case R.id.brandIv5:
                jumpToBanner(MainWebId.MAIN_BRAND, 4);
                break;
            case R.id.brandIv6:
                jumpToBanner(MainWebId.MAIN_BRAND, 5);
                break;
            case R.id.brandIv7:
                jumpToBanner(MainWebId.MAIN_BRAND, 6);
                break;
            case R.id.brandIv8:
                jumpToBanner(MainWebId.MAIN_BRAND, 7);
                break;
            case R.id.brandGoods1:
                jumpToBanner(MainWebId.MAIN_BRAND, 8);
                break;
            case R.id.brandGoods2:
                jumpToBanner(MainWebId.MAIN_BRAND, 9);
                break;
            case R.id.brandGoods3:
                jumpToBanner(MainWebId.MAIN_BRAND, 10);
                break;
            case R.id.brandGoods4:
                jumpToBanner(MainWebId.MAIN_BRAND, 11);
                break;
            case R.id.brandGoods5:
                jumpToBanner(MainWebId.MAIN_BRAND, 12);
                break;
            case R.id.brandGoods6:
                jumpToBanner(MainWebId.MAIN_BRAND, 13);
                break;
            // The menu button toggles the drawer based on the static drawerOpened flag rather than
            // querying the DrawerLayout.
            case R.id.title_bar_left:
                if (!drawerOpened) {
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
                break;
            // The search button is set INVISIBLE in initHomeViews, yet it keeps its listener; like
            // the brand list, it needs brandDetail.
            case R.id.title_bar_right:
                if (brandDetail == null) {
                    showNoData();
                } else {
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("brandbean", brandDetail);
                    startActivity(intent);
                }
                break;

            //以下处理底部栏按钮，从首页跳转至其它页
            case R.id.tabs_guide2:
                context.sendBroadcast(drawerIntent.putExtra("pos", 1));
                break;
            case R.id.tabs_guide3:
                context.sendBroadcast(drawerIntent.putExtra("pos", 2));
                break;

            // The fourth tab is reachable only when the saved login flag is true; otherwise the
            // login screen opens and no broadcast is sent.
            case R.id.tabs_guide4:
                if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {
                    context.sendBroadcast(drawerIntent.putExtra("pos", 3));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            default:
                break;
        }
    }

    /**
     * Configures the title bar, the pull-to-refresh layout, the no-data views and the list, then
     * builds the header and a load-more footer.
     */
    private void initHomeViews(View titleBar) {
        setTitleBarText("啊屋");
        setTitleBarColor(R.color.rose_red);
        setTitleBarLeftDrawable(R.drawable.icon_menu);
        setTitleBarLeftClick(this);
        setTitleBarRightDrawable(R.drawable.ic_action_search);
        setTitleBarRightClick(this);
        setTitleBarRightVisibility(View.INVISIBLE);

        refreshLayout = (SwipeRefreshLayout) titleBar.findViewById(R.id.ptr_home_frame);
        noDataLayout = titleBar.findViewById(R.id.common_no_data_layout);
        noDataClickText = (TextView) titleBar.findViewById(R.id.common_no_data_click_tv);
        noDataShowText = (TextView) titleBar.findViewById(R.id.common_no_data_show_tv);
        //设置刷新控件样式
        SwipeRefreshStyler.apply(refreshLayout);
        //设置刷新监听器
        refreshLayout.setOnRefreshListener(this);
        // The retry text on the no-data layout gets its own listener object, given this fragment.
        noDataClickText.setOnClickListener(new HomeRefreshClickListener(this));

        //设置RecyclerView的基本信息
        recyclerView = (AnimRFRecyclerView) titleBar.findViewById(R.id.rv_home);
        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        // initHeaderView calls recyclerView.addHeaderView, so it must come after recyclerView is
        // assigned above.
        initHeaderView();
        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        // Load-more is enabled here, and refreshList enables it again after each list module.
        recyclerView.addFooterView(footerView);
        recyclerView.setLoadMoreEnabled(true);
    }

    /**
     * Inflates the header layout, looks up every banner pager, indicator, image and title, and
     * attaches this fragment as click listener. Then it adds the header to the list.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.aw_header_home_view, null);
        topPager = (CycleViewPager) headerView.findViewById(R.id.vp_home_top_picture_rolling);
        matchPager = (CycleViewPager) headerView.findViewById(R.id.matchPictureRollingVp);
        topIndicator = (LinearLayout) headerView.findViewById(R.id.cvp_home_top_picture_indicator);
        matchIndicator = (LinearLayout) headerView.findViewById(R.id.matchPictureIndicatorCvp);

        newPersonIcon = (ImageView) headerView.findViewById(R.id.new_person);
        newPersonIcon.setOnClickListener(this);

        newItemIcon1 = (ImageView) headerView.findViewById(R.id.itemNewIv);
        newItemTitle1 = (TextView) headerView.findViewById(R.id.itemNewTv);
        newItemIcon2 = (ImageView) headerView.findViewById(R.id.itemNewIv2);
        newItemTitle2 = (TextView) headerView.findViewById(R.id.itemNewTv2);
        newItemIcon3 = (ImageView) headerView.findViewById(R.id.itemNewIv3);
        newItemTitle3 = (TextView) headerView.findViewById(R.id.itemNewTv3);
        newItemIcon4 = (ImageView) headerView.findViewById(R.id.itemNewIv4);
        newItemTitle4 = (TextView) headerView.findViewById(R.id.itemNewTv4);
        newItemIcon1.setOnClickListener(this);
        newItemIcon2.setOnClickListener(this);
        newItemIcon3.setOnClickListener(this);
        newItemIcon4.setOnClickListener(this);

        promoteIcon1 = (ImageView) headerView.findViewById(R.id.leftIv);
        promoteIcon2 = (ImageView) headerView.findViewById(R.id.rightTopIv);
        promoteIcon3 = (ImageView) headerView.findViewById(R.id.contentLeftIv);
        promoteIcon4 = (ImageView) headerView.findViewById(R.id.contentRightIv);
        promoteIcon1.setOnClickListener(this);
        promoteIcon2.setOnClickListener(this);
        promoteIcon3.setOnClickListener(this);
        promoteIcon4.setOnClickListener(this);

        brandListLayout = (RelativeLayout) headerView.findViewById(R.id.brandListRl);
        brandIcon1 = (ImageView) headerView.findViewById(R.id.brandIv1);
        brandIcon2 = (ImageView) headerView.findViewById(R.id.brandIv2);
        brandIcon3 = (ImageView) headerView.findViewById(R.id.brandIv3);
        brandIcon4 = (ImageView) headerView.findViewById(R.id.brandIv4);
        brandIcon5 = (ImageView) headerView.findViewById(R.id.brandIv5);
        brandIcon6 = (ImageView) headerView.findViewById(R.id.brandIv6);
        brandIcon7 = (ImageView) headerView.findViewById(R.id.brandIv7);
        brandIcon8 = (ImageView) headerView.findViewById(R.id.brandIv8);
        brandListLayout.setOnClickListener(this);
        brandIcon1.setOnClickListener(this);
        brandIcon2.setOnClickListener(this);
        brandIcon3.setOnClickListener(this);
        brandIcon4.setOnClickListener(this);
        brandIcon5.setOnClickListener(this);
        brandIcon6.setOnClickListener(this);
        brandIcon7.setOnClickListener(this);
        brandIcon8.setOnClickListener(this);

        brandGoodsIcon1 = (ImageView) headerView.findViewById(R.id.brandGoods1);
        brandGoodsIcon2 = (ImageView) headerView.findViewById(R.id.brandGoods2);
        brandGoodsIcon3 = (ImageView) headerView.findViewById(R.id.brandGoods3);
        brandGoodsIcon4 = (ImageView) headerView.findViewById(R.id.brandGoods4);
        brandGoodsIcon5 = (ImageView) headerView.findViewById(R.id.brandGoods5);
        brandGoodsIcon6 = (ImageView) headerView.findViewById(R.id.brandGoods6);
        brandGoodsIcon1.setOnClickListener(this);
        brandGoodsIcon2.setOnClickListener(this);
        brandGoodsIcon3.setOnClickListener(this);
        brandGoodsIcon4.setOnClickListener(this);
        brandGoodsIcon5.setOnClickListener(this);
        brandGoodsIcon6.setOnClickListener(this);

        matchListLayout = (RelativeLayout) headerView.findViewById(R.id.matchListRl);
        matchListLayout.setOnClickListener(this);
        // Header is added last, after all its child views are found and wired.
        recyclerView.addHeaderView(headerView);
    }

    /**
     * Finds the drawer and its left selector view, creates the empty category lists, and installs
     * a drawer listener that receives this fragment.
     */
    private void initDrawer(View titleBar) {
        drawerLayout = (DrawerLayout) titleBar.findViewById(R.id.drawer_layout);
        class2List = new ArrayList<>();
        class3GroupList = new ArrayList<>();

        leftView = (TwoSelectorView) drawerLayout.findViewById(R.id.left_view);
        // Uses the width computed in setupTitleBar.
        leftView.setLayoutParams(drawerParams);

        drawerLayout.setDrawerListener(new HomeDrawerListener(this));
    }

    /**
     * Creates every section list as empty, so click handlers and update methods never see null
     * lists, then attaches the brand adapter.
     */
    private void initAdapter(View titleBar) {
        homeBannerList = new ArrayList<>();
        topBannerList = new ArrayList<>();
        newItemList = new ArrayList<>();
        promoteList = new ArrayList<>();
        brandItemList = new ArrayList<>();
        matchBannerList = new ArrayList<>();
        moduleMainBeans = new ArrayList<>();
        // The adapter is built from moduleMainBeans; handleMainResponse changes that list and
        // calls notifyDataSetChanged on the list's adapter.
        brandAdapter = new AwHomeBrandAdapter(context, moduleMainBeans);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new HomeBrandClickListener(this));
        // Posting to refreshLayout defers the first-load runnable until the view's message queue
        // runs it, after this setup has finished.
        refreshLayout.post(new HomeFirstLoadRunnable(this));
    }

    /**
     * 加载首页数据
     */
    final void requestHomeData() {
        //获取新人数据
        requestNewPersonInfo();
        // Starts the module chain with the top banner; each later module is requested only after
        // handleMainResponse has handled the one before.
        requestModule(MainWebId.MAIN_TOP_BANNER.getValue());
        // A local JSONObject that shadows the requestJson field, so this brand-detail body is
        // separate from module requests. It carries an empty token.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("token", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.brandDetailUrl, requestJson.toString(), new BrandDetailCallback(this), 0L);
    }

    /**
     * 请求新人信息接口*
     */
    private void requestNewPersonInfo() {
        // The request object is also handed to the callback, along with this fragment.
        ApiGetUserNewPersonActivity getUserInfoActivity = new ApiGetUserNewPersonActivity(getActivity());
        getUserInfoActivity.request(new NewPersonCallback(this, getUserInfoActivity));
    }

    /**
     * 根据ID判断请求数据的类型
     */
    void requestModule(int modelId) {
        LogUtils.i("dev 0725 sendRequestToFetchHome:" + modelId);
        // Reuses the requestJson field for each module request.
        requestJson = new JSONObject();
        try {
            // The id is sent as a string, so module id 3 becomes "3".
            requestJson.put("module_id", "" + modelId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback gets both this fragment and the requested id.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.homeModuleUrl, requestJson.toString(), new HomeBannerCallback(this, modelId), 0L);
    }

    /**
     * Module beans saved per section; jumpToBanner reads their web names and brandMainBean's
     * web_pic when a tap starts a jump.
     */
    AwMainBean.Result.MainBean currentMainBean, newMainBean, promoteMainBean, brandMainBean, matchMainBean, topMainBean;
    JSONObject requestJson;
    private AwMainBean responseBean;

    /**
     * Synchronized on the fragment because it replaces the shared responseBean and currentMainBean
     * fields, and it changes the section lists before requesting the next module.
     */
    synchronized void handleMainResponse(ResponseInfo<Object> responseInfo) {
        responseBean = new Gson().fromJson(responseInfo.result.toString(), AwMainBean.class);
        // A null bean or an empty module list stops refreshing, shows a toast and returns; no next
        // module is requested, so the chain ends here.
        if (responseBean == null || responseBean.getResult().getModuleList() == null || responseBean.getResult().getModuleList().size() <= 0) {
            refreshLayout.setRefreshing(false);
            ToastUtil.showToast("暂无数据");
            return;
        }
        // Only the first module in the response is used.
        currentMainBean = responseBean.getResult().getModuleList().get(0);
        LogUtils.i("dev 0725 调用这里1");
        // The web id reported in the response, not the id that was requested, picks the branch,
        // and each branch requests the following module.
        switch (MainWebId.getMainWebId(this.currentMainBean.getWeb_id())) {
            case MAIN_TOP_BANNER:
                topBannerList.clear();
                topBannerList.addAll(this.currentMainBean.getBannerList());
                topMainBean = currentMainBean;
                setupTopBanner();
                recyclerView.getAdapter().notifyDataSetChanged();
                // Clears any load-data listener on the list.
                recyclerView.setLoadDataListener(null);
                // Top banner → new items; the next steps go promote → brand → match → list modules
                // 1–4.
                requestModule(MainWebId.MAIN_TOP_NEW.getValue());
                break;
            case MAIN_TOP_NEW:
                newItemList.clear();
                newItemList.addAll(currentMainBean.getBannerList());
                newMainBean = currentMainBean;
                updateNewItems();
                requestModule(MainWebId.MAIN_PROMOTE.getValue());
                break;
            case MAIN_PROMOTE:
                promoteList.clear();
                promoteList.addAll(currentMainBean.getBannerList());
                promoteMainBean = currentMainBean;
                updatePromoteItems();
                requestModule(MainWebId.MAIN_BRAND.getValue());
                break;
            case MAIN_BRAND:
                brandItemList.clear();
                brandItemList.addAll(currentMainBean.getBannerList());
                brandMainBean = currentMainBean;
                updateBrandItems();
                requestModule(MainWebId.MAIN_MATCH.getValue());
                break;
            case MAIN_MATCH:
                matchBannerList.clear();
                matchBannerList.addAll(currentMainBean.getBannerList());
                matchMainBean = currentMainBean;
                setupMatchBanner();
                requestModule(MainWebId.MAIN_ZQ_1.getValue());
                break;
            case MAIN_ZQ_1:
                // Clearing only at the first list module means a refresh replaces the list
                // modules, and modules 2–4 append after it.
                moduleMainBeans.clear();
                LogUtils.i("DEV 0712 对比1数据getWeb_name：" + currentMainBean.getWeb_name());
                // Same object as currentMainBean, since both come from index 0 of the module list.
                moduleMainBeans.add(responseBean.getResult().getModuleList().get(0));
                refreshList();
                requestModule(MainWebId.MAIN_ZQ_2.getValue());
                break;
            case MAIN_ZQ_2:
                LogUtils.i("DEV 0712 对比2数据getWeb_name：" + currentMainBean.getWeb_name());
                moduleMainBeans.add(responseBean.getResult().getModuleList().get(0));
                refreshList();
                requestModule(MainWebId.MAIN_ZQ_3.getValue());
                break;
            case MAIN_ZQ_3:
                LogUtils.i("DEV 0712 对比3数据getWeb_name：" + currentMainBean.getWeb_name());
                moduleMainBeans.add(responseBean.getResult().getModuleList().get(0));
                refreshList();
                requestModule(MainWebId.MAIN_ZQ_4.getValue());
                break;
            case MAIN_ZQ_4:
                LogUtils.i("DEV 0712 对比4数据getWeb_name：" + currentMainBean.getWeb_name());
                moduleMainBeans.add(responseBean.getResult().getModuleList().get(0));
                refreshList();
                // Last step in the chain; no further module is requested.
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the top carousel from the banner image URLs. A new adapter is made on each call,
     * with the default banner drawable in both drawable slots.
     */
    private void setupTopBanner() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < topBannerList.size(); i++) {
            LogUtils.i("dev 0817 " + " 加载顶部的banner的urls" + i + ":" + topBannerList.get(i).getBanner_img());
            urls.add(topBannerList.get(i).getBanner_img());
        }
        topPagerAdapter = new CycleViewPagerAdapter(urls, false, topIndicator, R.drawable.img_aw_defaule_banner, R.drawable.img_aw_defaule_banner);
        topPagerAdapter.setOnItemClickListener(new HomeTopBannerClickListener(this));
        topPager.setAdapter(topPagerAdapter);
        // Auto-scrolls every 5000 ms, half the match carousel's 10000 ms.
        topPager.setInterval(5000L);
        // Indicator and pager are shown together the first time data arrives.
        if (topIndicator.getVisibility() != View.VISIBLE) {
            topIndicator.setVisibility(View.VISIBLE);
            topPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the four new-item slots by index. Items past index 3 are ignored. When the list has
     * fewer than four items, the unused slots keep whatever they showed before.
     */
    private void updateNewItems() {
        if (newItemList.size() >= 0) {
            for (int i = 0; i < newItemList.size(); i++) {
                AwMainBean.Result.MainBean.BannerBean bean = newItemList.get(i);
                LogUtils.i("dev 0818 mainNewList(" + i + "):" + bean.getBanner_img());
                // Index 0 goes to slot 1, and so on up to index 3 to slot 4, which matches the
                // click mapping in onClick.
                switch (i) {
                    case 0:
                        newItemTitle1.setText(bean.getBanner_title());
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), newItemIcon1);
                        break;
                    case 1:
                        newItemTitle2.setText(bean.getBanner_title());
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), newItemIcon2);
                        break;
                    case 2:
                        newItemTitle3.setText(bean.getBanner_title());
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), newItemIcon3);
                        break;
                    case 3:
                        newItemTitle4.setText(bean.getBanner_title());
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), newItemIcon4);
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtil.showToast("加载失败，请检查网络连接！");
        }
    }

    /**
     * Loads promote images by index into four slots: left, top right, content left and content
     * right. Extra items are ignored and unused slots keep their old image.
     */
    private void updatePromoteItems() {
        AwMainBean.Result.MainBean.BannerBean bean;
        if (promoteList.size() >= 0) {
            for (int i = 0; i < promoteList.size(); i++) {
                bean = promoteList.get(i);
                switch (i) {
                    case 0:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), promoteIcon1);
                        break;
                    case 1:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), promoteIcon2);
                        break;
                    case 2:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), promoteIcon3);
                        break;
                    case 3:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), promoteIcon4);
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtil.showToast("加载失败，请检查网络连接！");
        }
    }

    /**
     * Indexes 0–7 go to the eight brand icons and 8–13 to the six brand-goods icons; anything past
     * 13 is ignored.
     */
    private void updateBrandItems() {
        AwMainBean.Result.MainBean.BannerBean bean;
        if (brandItemList.size() >= 0) {
            for (int i = 0; i < brandItemList.size(); i++) {
                bean = brandItemList.get(i);
                switch (i) {
                    case 0:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon1);
                        break;
                    case 1:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon2);
                        break;
                    case 2:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon3);
                        break;
                    case 3:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon4);
                        break;
                    case 4:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon5);
                        break;
                    case 5:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon6);
                        break;
                    case 6:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon7);
                        break;
                    case 7:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandIcon8);
                        break;
                    case 8:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon1);
                        break;
                    case 9:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon2);
                        break;
                    case 10:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon3);
                        break;
                    case 11:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon4);
                        break;
                    case 12:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon5);
                        break;
                    case 13:
                        ImageLoaderHelper.getInstance(context).display(bean.getBanner_img(), brandGoodsIcon6);
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtil.showToast("加载失败，请检查网络连接！");
        }
    }

    /**
     * Same as setupTopBanner but with the match adapter, its own click listener and a 10000 ms
     * interval.
     */
    private void setupMatchBanner() {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < matchBannerList.size(); i++) {
            urls.add(matchBannerList.get(i).getBanner_img());
        }
        matchPagerAdapter = new CycleViewMatchPagerAdapter(urls, matchIndicator, R.drawable.img_aw_defaule_banner, R.drawable.img_aw_defaule_banner);
        matchPagerAdapter.setOnItemClickListener(new HomeMatchBannerClickListener(this));
        matchPager.setAdapter(matchPagerAdapter);
        matchPager.setInterval(10000L);
        if (matchIndicator.getVisibility() != View.VISIBLE) {
            matchIndicator.setVisibility(View.VISIBLE);
            matchPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies the adapter after a list module changes moduleMainBeans, and re-enables load-more
     * with no load-data listener.
     */
    private void refreshList() {
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadDataListener(null);
    }

    /**
     * Resolves a tapped slot to a banner item and forwards it to handleJump with its jump status,
     * URL, title, picture and section name.
     */
    private void jumpToBanner(MainWebId mainWebId, int position) {
        AwMainBean.Result.MainBean.BannerBean jumpBean = null;
        String jumpMainName = "未知类型";
        switch (mainWebId) {
            case MAIN_TOP_NEW:
                // An empty section shows the no-data toast instead of jumping.
                if (newItemList == null || newItemList.size() == 0) {
                    showNoData();
                    return;
                }
                // Out-of-range positions fall back to item 0. If newItemList has 2 items and the
                // fourth image (position 3) is tapped, 3 >= 2 picks item 0.
                jumpBean = position >= newItemList.size() ? newItemList.get(0) : newItemList.get(position);
                jumpMainName = newMainBean.getWeb_name();
                break;
            case MAIN_PROMOTE:
                if (promoteList == null || promoteList.size() == 0) {
                    showNoData();
                    return;
                }
                jumpBean = position >= promoteList.size() ? promoteList.get(0) : promoteList.get(position);
                jumpMainName = promoteMainBean.getWeb_name();
                break;
            case MAIN_BRAND:
                if (brandItemList == null || brandItemList.size() == 0) {
                    showNoData();
                    return;
                }
                // Same fallback. With 10 brand items, tapping brand goods 5 (position 12) opens
                // item 0.
                AwMainBean.Result.MainBean.BannerBean brandBean = position >= brandItemList.size() ? brandItemList.get(0) : brandItemList.get(position);
                jumpMainName = brandMainBean.getWeb_name();
                // Brand jumps pass the module's web_pic rather than the banner's own picture, and
                // return here instead of reaching the shared call below.
                handleJump(MainJumpStatus.getStatus(brandBean.getBanner_cla()), brandBean.getBanner_url(), brandBean.getBanner_title(), brandMainBean.getWeb_pic(), jumpMainName);
                return;
            default:
                break;
        }
        // New-item and promote jumps pass the banner's own picture.
        handleJump(MainJumpStatus.getStatus(jumpBean.getBanner_cla()), jumpBean.getBanner_url(), jumpBean.getBanner_title(), jumpBean.getBanner_pic(), jumpMainName);
    }

    /**
     * Maps a jump status to a target. BRAND, TYPE, GOODS and MATCH build at most one intent,
     * started at the end. SPECIAL, ISNULL and SPECIAL_AUTO open their screens directly.
     */
    final void handleJump(MainJumpStatus status, String url, String title, String brand_pic, String from) {
        Intent intent = null;
        switch (status) {
            case BRAND://跳转品牌页面
                // The brand detail screen gets brandDetail, the picture as "url" and the banner
                // URL as the brand id "b_id".
                if (brandDetail == null) {
                    showNoData();
                } else {
                    intent = new Intent(activity, BrandDetailsActivity.class);
                    intent.putExtra("brandbean", brandDetail);
                    intent.putExtra("url", brand_pic);
                    intent.putExtra("b_id", url);
                }
                break;
            case TYPE:
                // A url of exactly "-1" toggles the drawer instead of opening search results.
                if (url.equals("-1")) {
                    if (!drawerOpened) {
                        drawerLayout.openDrawer(Gravity.START);
                    } else {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                } else {
                    if (brandDetail == null) {
                        showNoData();
                        return;
                    }
                    intent = new Intent(context, SearchResultActivity.class);
                    LogUtils.i("dev 0712 这里1");
                    intent.putExtra("brandbean", brandDetail);
                    intent.putExtra("assort", true);
                    intent.putExtra("assort_name", title);
                    intent.putExtra("assort_brand_id", url);
                    // Each flag is true only when the url equals that exact string.
                    intent.putExtra("shoes", url.equals("5"));
                    intent.putExtra("addons", url.equals("6"));
                }
                break;
            case GOODS:
                intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_single", true);
                intent.putExtra("goods_id", url);
                intent.putExtra("id_type", "1");
                break;
            case MATCH:
                // Null or empty url shows the no-data toast. Otherwise it works like GOODS, but
                // with goods_single false.
                if (url == null || url.equals("")) {
                    showNoData();
                } else {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_single", false);
                    intent.putExtra("goods_id", url);
                    intent.putExtra("id_type", "1");
                }
                break;
            // SPECIAL and ISNULL share the same handling and return early, since no intent is
            // built here.
            case SPECIAL:
                openTopicOrRegister(url, title);
                return;
            case ISNULL:
                openTopicOrRegister(url, title);
                return;
            case SPECIAL_AUTO:
                // Appends the VIP state from LoginInfoUtils as a memberstate parameter, and passes
                // the section name as the source.
                TopicDetailActivity.startActivity(getActivity(), title, url + "&memberstate=" + LoginInfoUtils.getVipState(), from);
                break;
            default:
                break;
        }
        // Null when a branch only showed a toast, toggled the drawer or did not match, so nothing
        // is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 打开专题或注册页*
     */
    private void openTopicOrRegister(String url, String title) {
        // Does nothing for an empty url.
        Intent intent;
        if (!"".equals(url)) {
            // A url containing the registration path opens RegisterActivity, but only while the
            // saved login flag is false. A logged-in user sees nothing happen.
            if (url.contains("data/upload/home/regist")) {
                if (!SharedPrefs.getBoolean(context, SessionKeys.isLoginKey)) {
                    startActivity(new Intent(context, RegisterActivity.class).putExtra("gone_left_bar", ""));
                }
            } else {
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                // Other URLs open as a topic page titled with the banner title.
                TopicDetailActivity.startActivity(getActivity(), title, url, "滚动广告栏页");
            }
        }
    }

    /**
     * The adapter behind the list, fed from moduleMainBeans.
     */
    private AwHomeBrandAdapter brandAdapter;


    /**
     * Brand and category data from the brand-detail request; null until it arrives, so brand list,
     * search, BRAND and non-drawer TYPE jumps show a toast instead.
     */
    BrandDetailBean brandDetail;
    /**
     * The drawer's left view, sized with drawerParams in initDrawer.
     */
    TwoSelectorView leftView;
    /**
     * Category lists for the drawer; class2List and class3GroupList are created empty in
     * initDrawer.
     */
    ArrayList<BrandDetailBean.Class2> class2List;
    ArrayList<BrandDetailBean.Class3> class3List;
    ArrayList<ArrayList<BrandDetailBean.Class3>> class3GroupList;

    /**
     * Names this page for the base fragment.
     */
    @Override
    public String getPageEventName() {
        return "首页浏览";
    }

    @Override
    public String getPageTitle() {
        return "首页";
    }

    /**
     * Pull-to-refresh reruns requestHomeData, so the module chain starts again from the top
     * banner.
     */
    @Override
    public void onRefresh() {
        LogUtils.i("dev 0725 调用这里");
        requestHomeData();
    }

    /**
     * Shared toast for every action whose data has not loaded yet.
     */
    private void showNoData() {
        ToastUtil.showToast("没有获取到数据");
    }

    /**
     * Closes the drawer when a close-drawer broadcast arrives while the fragment is started.
     */
    private class CloseDrawerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the registered filter already limits it to
            // this action.
            if (intent.getAction().equals("com.aw.close_drawer")) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        }
    }
}
