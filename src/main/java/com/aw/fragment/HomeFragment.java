/*
 * Drives the home screen: a title bar, a pull-to-refresh list with a rotating banner header and a
 * load-more footer, and a left drawer holding an expandable category list. Each refresh first
 * posts to the category endpoint and fills parentList and childList for the drawer. On success it
 * chains to the home endpoint, which fills the banner and the brand list; later pages arrive
 * through sendRequestToLoadMore and addData. INDEX is the shared page counter: a refresh resets it
 * to 1, and each page that loads adds one. Drawer state is mirrored in the static isDrawerOpen,
 * and the drawer can also be closed by broadcast while the fragment is started.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.aw.R;
import com.shop.activity.BrandDetailsActivity;
import com.shop.activity.GoodsDetailActivity;
import com.shop.activity.SearchActivity;
import com.shop.activity.SearchResultActivity;
import com.aw.activity.web.TopicDetailActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.activity.login.RegisterActivity;
import com.app.adapter.CycleViewPagerAdapter;
import com.app.adapter.HomeBrandAdapter;
import com.aw.adapter.LeftSortElvAdapter;
import com.aw.bean.BrandDetailBean;
import com.aw.bean.HomeBean;
import com.aw.constants.InterfaceConstants;
import com.aw.constants.SessionKeys;
import com.aw.http.callback.HttpRequestCallBack;
import com.aw.util.HttpUtil;
import com.aw.util.SharedPrefs;
import com.aw.util.ShowToast;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.CycleViewPager;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The drawer, the list and the banner are all built in setupTitleBar, which also calls initData,
 * so every field used by the callbacks below is assigned there.
 */
public class HomeFragment extends TitleBarFragment implements View.OnClickListener {

    private AnimRFRecyclerView recyclerView;
    private ExpandableListView elvAssort;
    private DrawerLayout drawerLayout;
    /**
     * Backs HomeBrandAdapter directly. It is only ever cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<HomeBean.Result.HomeBannerBean> homeBannerBeanList;
    private HomeBrandAdapter homeBrandAdapter;
    private RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private LinearLayout llCcpIndeicator;
    private CycleViewPagerAdapter pagerAdapter;
    private List<HomeBean.Result.BannerBean> bannerBeanList;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private View header;
    private View footer;
    private Intent changeFragmentIntent;
    private CycleViewPager cvpAwTopPicture;
    private BrandDetailBean brandDetailBean;
    private LeftSortElvAdapter adapter;
    /**
     * Holds the drawer groups; childList keeps one entry per group at the same index, and that
     * entry may be an empty list.
     */
    private ArrayList<BrandDetailBean.Class2> parentList;
    private ArrayList<ArrayList<BrandDetailBean.Class3>> childList;
    private ArrayList<BrandDetailBean.Class3> tempList;
    private HomeBean homeBean;
    /**
     * Public and static so its value can be read without a reference to this fragment. The drawer
     * listener keeps it in step with the drawer, and the menu button uses it to decide whether to
     * open or close.
     */
    public static boolean isDrawerOpen = false;
    private CloseDrawerReceiver closeDrawerReceiver;
    /**
     * The child row that was last highlighted, so its background can be reset on the next child
     * click.
     */
    private View previousView;


    /**
     * The next page number to request. A refresh resets it to 1, and each page that loads adds
     * one.
     */
    private int INDEX = 1;
    /**
     * Page size sent with each request; a reply shorter than this is treated as the last page.
     */
    private int SIZE = 20;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setupTitleBar(View rootView) {
        // Reused for every tab broadcast. Each putExtra("pos", ...) overwrites the previous
        // position before sending.
        changeFragmentIntent = new Intent("com.aw.change_fragment");
        //setting titleBar
        setTitleBarText("啊屋");
        setTitleBarColor(R.color.blue);
        setTitleBarLeftDrawable(R.drawable.icon_menu);
        setTitleBarLeftClick(this);
        setTitleBarRightDrawable(R.drawable.ic_action_search);
        setTitleBarRightClick(this);
        // Hidden until the category request succeeds, because search passes brandDetailBean, which
        // is only set there.
        setTitleBarRightVisibility(View.INVISIBLE);

        rbtn1 = (RadioButton) rootView.findViewById(R.id.tabs_guide1);
        rbtn2 = (RadioButton) rootView.findViewById(R.id.tabs_guide2);
        rbtn3 = (RadioButton) rootView.findViewById(R.id.tabs_guide3);
        rbtn4 = (RadioButton) rootView.findViewById(R.id.tabs_guide4);
        rbtn2.setOnClickListener(this);
        rbtn3.setOnClickListener(this);
        rbtn4.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_home_frame);
        // Stops horizontal swipes, such as on the banner, from being taken as a pull to refresh.
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        recyclerView = (AnimRFRecyclerView) rootView.findViewById(R.id.rv_home);
        // A span count of 1 gives a single-column vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        header = LayoutInflater.from(context).inflate(R.layout.header_home_view, null);
        cvpAwTopPicture = (CycleViewPager) header.findViewById(R.id.vp_home_top_picture_rolling);
        llCcpIndeicator = (LinearLayout) header.findViewById(R.id.cvp_home_top_picture_indicator);
        recyclerView.addHeaderView(header);
        footer = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(footer);
        // Every pull, and the automatic refresh started in initData, begins with the category
        // request, which then chains to the home request.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sendRequestToGetLeft();
            }
        });
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        parentList = new ArrayList<BrandDetailBean.Class2>();
        childList = new ArrayList<ArrayList<BrandDetailBean.Class3>>();
        elvAssort = (ExpandableListView) drawerLayout.findViewById(R.id.elv_left_assort);
        elvAssort.setGroupIndicator(null);
        // A group with no children opens the category search at once and returns true, so the
        // click is consumed and the group does not expand. Returning false lets a group with
        // children expand normally.
        elvAssort.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (childList.get(groupPosition).size() == 0) {
                    Intent intent = new Intent(activity, SearchResultActivity.class);
                    intent.putExtra("brandbean",brandDetailBean);
                    intent.putExtra("assort", true);//添加分类搜索标志
                    intent.putExtra("assort_name", parentList.get(groupPosition).getGc_name());
                    intent.putExtra("assort_brand_id", parentList.get(groupPosition).getGc_id());
                    // Each flag is true only when the group id equals that fixed id.
                    intent.putExtra("shoes",parentList.get(groupPosition).getGc_id().equals("5"));//鞋子
                    intent.putExtra("addons",parentList.get(groupPosition).getGc_id().equals("6"));//加品改制
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        elvAssort.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Puts the previous row's background back before highlighting the clicked row, so
                // only one child row stays highlighted.
                if (previousView != null){
                    previousView.setBackgroundColor(Color.parseColor("#fafafa"));
                }
                v.setBackgroundColor(Color.parseColor("#dddddd"));
                previousView = v;
                Intent intent = new Intent(activity, SearchResultActivity.class);
                intent.putExtra("brandbean",brandDetailBean);
                intent.putExtra("assort", true);//添加分类搜索标志
                intent.putExtra("assort_name", childList.get(groupPosition).get(childPosition).getGc_name());
                intent.putExtra("assort_brand_id", childList.get(groupPosition).get(childPosition).getGc_id());
                // Unlike the group case, these flags compare the parent id, so every child under
                // those groups carries the flag.
                intent.putExtra("shoes",childList.get(groupPosition).get(childPosition).getGc_parent_id().equals("5"));//鞋子
                intent.putExtra("addons",childList.get(groupPosition).get(childPosition).getGc_parent_id().equals("6"));//加品改制
                startActivity(intent);

                return true;
            }
        });

        //drawerLayout监听
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
        initData(rootView);

        // Only created here. It is registered in onStart and unregistered in onStop, so the drawer
        // reacts to close broadcasts only while the fragment is started.
        closeDrawerReceiver = new CloseDrawerReceiver();
    }
/**
 * Closes the left drawer when it receives the "com.aw.close_drawer" action, which is the same
 * action the IntentFilter in onStart registers for.
 */
private class CloseDrawerReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.aw.close_drawer")){
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }
}
    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        context.registerReceiver(closeDrawerReceiver,new IntentFilter("com.aw.close_drawer"));
    }

    @Override
    public void onStop() {
        super.onStop();
        context.unregisterReceiver(closeDrawerReceiver);
    }

    @Override
    public void onClick(View v) {
        // The menu button toggles the drawer, and search opens with the current category data.
        // Tabs 2 and 3 broadcast positions 1 and 2; tab 4 broadcasts 3 only for a logged-in user,
        // otherwise it opens login.
        switch (v.getId()) {
            case R.id.title_bar_left:
                if (!isDrawerOpen) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }

                break;
            case R.id.title_bar_right:
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("brandbean",brandDetailBean);
                startActivity(intent);
                break;
            case R.id.tabs_guide2:
                context.sendBroadcast(changeFragmentIntent.putExtra("pos", 1));
                break;
            case R.id.tabs_guide3:
                context.sendBroadcast(changeFragmentIntent.putExtra("pos", 2));
                break;
            case R.id.tabs_guide4:
                if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false)) {
                    context.sendBroadcast(changeFragmentIntent.putExtra("pos", 3));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Binds both adapters to the list objects created here and in setupTitleBar. Later loads only
     * mutate these lists, so the lists must not be replaced.
     */
    private void initData(View v){
        bannerBeanList = new ArrayList<HomeBean.Result.BannerBean>();
        homeBannerBeanList = new ArrayList<HomeBean.Result.HomeBannerBean>();
        homeBrandAdapter = new HomeBrandAdapter(context,homeBannerBeanList);
        recyclerView.setAdapter(homeBrandAdapter);
        homeBrandAdapter.setOnItemClickListener(new HomeBrandAdapter.OnBrandClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(activity, BrandDetailsActivity.class);
                intent.putExtra("brandbean", brandDetailBean);
                intent.putExtra("url", homeBannerBeanList.get(pos).getBrand_pic());
                intent.putExtra("b_id",homeBannerBeanList.get(pos).getBrand_id());
                startActivity(intent);
            }
        });
        adapter = new LeftSortElvAdapter(parentList,childList,elvAssort);
        elvAssort.setAdapter(adapter);
        // Starts the first load through the refresh path after 150 ms by calling autoRefresh,
        // which triggers onRefreshBegin and sendRequestToGetLeft.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

    }
    /**
     * 加载左侧列表信息
     */
    private void sendRequestToGetLeft() {
        // Each refresh restarts paging from page 1 and clears any pending footer loading state.
        INDEX = 1;
        recyclerView.loadMoreComplete();
        JSONObject object = new JSONObject();
        try {
            object.put("token","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.sendJsonRequest(HttpRequest.HttpMethod.POST, InterfaceConstants.BRAND_DETAIL, object.toString(), new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccessed(ResponseInfo<Object> responseInfo) {
                // brandDetailBean is now set, so search can open with it.
                setTitleBarRightVisibility(View.VISIBLE);
                parentList.clear();
                childList.clear();
                brandDetailBean = new Gson().fromJson(responseInfo.result.toString(),BrandDetailBean.class);
                int count = 0;
                // Reads only the first Class1 entry. count tracks the index of the current Class2,
                // so get(count) refers to the same element as bigCategories. A null Class3 still
                // adds an empty list, which keeps childList index-aligned with parentList; the
                // group click listener depends on this when it checks size() == 0.
                for (BrandDetailBean.Class2 bigCategories :brandDetailBean.getResult().getGoods_class().getClass1().get(0).getClass2()){
                    parentList.add(bigCategories);
                    tempList = new ArrayList<BrandDetailBean.Class3>();
                    if (brandDetailBean.getResult().getGoods_class().getClass1().get(0).getClass2().get(count).getClass3() != null){
                        for (BrandDetailBean.Class3 smallCategories :brandDetailBean.getResult().getGoods_class().getClass1().get(0).getClass2().get(count).getClass3()) {
                            tempList.add(smallCategories);
                        }
                        childList.add(tempList);
                    }else{
                        childList.add(tempList);
                    }
                    count++;
                }
                adapter.notifyDataSetChanged();
                // Home data is only requested after the categories load, so a category failure
                // leaves the list unchanged.
                sendRequestToFetchHome();
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                // Ends the refresh spinner. No home request is sent on this path.
                ptrClassicFrameLayout.refreshComplete();
                ShowToast.shortTime("加载失败，请检查网络连接！");
            }
        }, 0);
    }


    private void sendRequestToFetchHome() {
        JSONObject object = new JSONObject();
        try {
            // Both values go as strings. Right after a refresh this asks for page 1 with 20 items.
            object.put("m_index",""+INDEX);
            object.put("m_size",""+SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.sendJsonRequest(HttpRequest.HttpMethod.POST, InterfaceConstants.HOME_THINGS_URL, object.toString(), new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccessed(ResponseInfo<Object> responseInfo) {
                // Installed again on each refresh, because setData removes the listener when a
                // page comes back short.
                recyclerView.setLoadDataListener(new AnimRFRecyclerView.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        sendRequestToLoadMore();
                    }
                });
                // Reset before setData, which may set it back to true for a short first page.
                recyclerView.setNoMoreData(false);
                setData(responseInfo);
                ptrClassicFrameLayout.refreshComplete();
                // Moves to the next page only after success. For example, a refresh loads page 1
                // and leaves INDEX at 2 for the first load-more.
                INDEX++;
            }
            @Override
            public void onFailed(HttpException error, String msg) {
                ptrClassicFrameLayout.refreshComplete();
                ShowToast.shortTime("加载失败，请检查网络连接！");
            }
        }, 0);
    }
    /**
     * 加载更多数据
     */
    private void sendRequestToLoadMore() {
        // Uses the current INDEX. If the request fails, INDEX does not change, so the next
        // load-more asks for the same page again.
        JSONObject object = new JSONObject();
        try {
            object.put("m_index",""+INDEX);
            object.put("m_size",""+SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtil.sendJsonRequest(HttpRequest.HttpMethod.POST, InterfaceConstants.HOME_THINGS_URL, object.toString(), new HttpRequestCallBack<Object>() {
            @Override
            public void onSuccessed(ResponseInfo<Object> responseInfo) {
                addData(responseInfo);
                // After a page loads, the counter moves on; for example, 2 becomes 3.
                INDEX++;
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Ends the footer's loading state without marking the list as finished, so
                // load-more can be triggered again.
                recyclerView.loadMoreComplete();
                ShowToast.shortTime("加载失败，请检查网络连接！");
            }
        }, 0);
    }

    private void setData(ResponseInfo<Object> responseInfo) {
        // Replaces both lists with the reply's contents. The banner adapter is rebuilt on each
        // refresh from the image URLs, in banner order.
        homeBean = new Gson().fromJson(responseInfo.result.toString(),HomeBean.class);
        bannerBeanList.clear();
        bannerBeanList.addAll(homeBean.getResult().getBannerList());
        homeBannerBeanList.clear();
        homeBannerBeanList.addAll(homeBean.getResult().getHomeBannerList());
        //设置轮播图片
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0;i < bannerBeanList.size();i++){
            urls.add(bannerBeanList.get(i).getBanner_img());
        }
        pagerAdapter = new CycleViewPagerAdapter(urls, false, llCcpIndeicator, R.drawable.iv_home_loading, R.drawable.iv_home_loading_failure);
        pagerAdapter.setOnItemClickListener(new CycleViewPagerAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int index) {
                // A non-empty banner URL leads to a web page. A URL with the registration path
                // opens registration only for a logged-out user; for a logged-in user the tap does
                // nothing. An empty URL instead leads to goods details, which open only when a
                // goods id is present.
                if (!"".equals(homeBean.getResult().getBannerList().get(index).getBanner_url())){//跳转加载网页
                    if(homeBean.getResult().getBannerList().get(index).getBanner_url().contains("data/upload/home/regist")){
                        if (!SharedPrefs.getBoolean(context, SessionKeys.isLoginKey)){
                            startActivity(new Intent(context, RegisterActivity.class).putExtra("gone_left_bar",""));
                        }
                    }else{
                        Intent intent = new Intent(context, TopicDetailActivity.class);
                        intent.putExtra("title",homeBean.getResult().getBannerList().get(index).getBanner_title());
                        intent.putExtra("url",homeBean.getResult().getBannerList().get(index).getBanner_url());
                        startActivity(intent);
                    }
                } else {
                    //跳转商品详情
                    if (homeBean.getResult().getBannerList().get(index).getBanner_goods_id() == null){
                        ShowToast.shortTime("后台接口返回数据有问题,暂不跳转");
                    }else {
                         Intent intent = new Intent(context, GoodsDetailActivity.class);
                         intent.putExtra("goods_id",homeBean.getResult().getBannerList().get(index).getBanner_goods_id());
                         intent.putExtra("goods_single",homeBean.getResult().getBannerList().get(index).getBanner_goods_single());
                         startActivity(intent);
                    }
                }
            }
        });
        cvpAwTopPicture.setAdapter(pagerAdapter);
        cvpAwTopPicture.setInterval(3000);
        // Reveals the indicator and pager on the first successful load; after that, both are
        // already visible.
        if (llCcpIndeicator.getVisibility() != View.VISIBLE) {
            llCcpIndeicator.setVisibility(View.VISIBLE);
            cvpAwTopPicture.setVisibility(View.VISIBLE);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // A short page ends paging. For example, 12 items against SIZE 20 marks no more data and
        // removes the load-more listener; exactly 20 only completes the footer, so another page
        // can be requested.
        if (homeBean.getResult().getHomeBannerList().size() < SIZE) {
            recyclerView.setNoMoreData(true);
            recyclerView.setLoadDataListener(null);
        } else {
            recyclerView.loadMoreComplete();
        }
    }
    /**
     * 加载更多数据
     */
    private void addData(ResponseInfo<Object> responseInfo) {
        // The list size before appending, which is where the new rows start.
        int start = homeBannerBeanList.size();
        HomeBean homeBean = new Gson().fromJson(responseInfo.result.toString(),HomeBean.class);
        homeBannerBeanList.addAll(homeBean.getResult().getHomeBannerList());
        // Positions are one past the data index, matching the single header view added ahead of
        // the data rows. For example, with 20 rows present and 15 arriving, this notifies 15
        // insertions starting at position 21.
        recyclerView.getAdapter().notifyItemRangeInserted(start + 1, homeBean.getResult().getHomeBannerList().size());

        // Applies the same last-page rule as setData. In the 15-item example above, 15 is less
        // than 20, so load-more stops.
        if (homeBean.getResult().getHomeBannerList().size() < SIZE) {
            recyclerView.setNoMoreData(true);
            recyclerView.setLoadDataListener(null);
        } else {
            recyclerView.loadMoreComplete();
        }
    }

}
