/*
 * Lists searched goods in a two-column grid with pull-to-refresh, load-more paging, a right-side
 * filter drawer and a back-to-top button. onCreate reads display text, mode flags and an optional
 * brand bean from the intent, then initViews builds the list and sends the first request.
 * requestGoods and requestMoreGoods post the same JSON body, but requestGoods first resets
 * pageIndex to 1. handleFilteredGoods replaces the shown goods with a page, and appendGoods adds
 * one. cateId, brandId, aId and keyword form the filter state shared by every request. Three
 * broadcast receivers handle filter-menu readiness, collect-state updates and login changes.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.app.adapter.SearchResultAdapter;
import com.aw.bean.BrandDetailBean;
import com.aw.bean.BrandGoodsBean;
import com.aw.broadcast.UpdateCollectStateReceiver;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.StringCallback;
import com.aw.util.ToastUtil;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果列表
 */
public class SearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, StringCallback {
    //事件
    public static String EVENT_NAME_KEY = "EVENT_NAME_KEY";
    /**
     * These keys, with EVENT_NAME_KEY, name intent extras read in onCreate; the two classification
     * values are later reported by addExtend.
     */
    public static String TITLE_KEY = "TITLE_KEY";
    public static String CLASSIFICATION_1_KEY = "CLASSIFICATION_1_KEY";
    public static String CLASSIFICATION_2_KEY = "CLASSIFICATION_2_KEY";

    /**
     * Actions for the filter-menu-ready and collect-state receivers registered in onCreate.
     */
    private final String filterAction = "com.aw.broadcast.prepared_filter_menu";
    private final String collectAction = "com.aw.broadcast.update_collect_state";
    private FilterMenuReceiver filterMenuReceiver;
    private UpdateCollectStateReceiver collectStateReceiver;
    private BroadcastReceiver memberReceiver;
    private ImageView backButton;
    ImageView backTopButton;
    private TextView inputText;
    private TextView filteredTitle;
    private TextView splitButton;
    AnimRFRecyclerView recyclerView;
    private SearchResultAdapter adapter;
    private DrawerLayout drawerLayout;
    SwipeRefreshLayout refreshLayout;
    private Fragment fragment;

    /**
     * Page number sent as m_index. requestGoods resets it to 1, requestMoreGoods sends its current
     * value, and this class never increments it.
     */
    int pageIndex = 1;
    /**
     * Used both as the m_size sent and as the end-of-list threshold: a reply with fewer than 20
     * goods is treated as the last page.
     */
    private int pageSize = 20;
    /**
     * Read by onClick and onBackPressed to choose between opening and closing the drawer; it
     * starts false and is not written in this class.
     */
    boolean drawerOpened = false;
    private boolean shoesMode = false;
    private boolean addonsMode = false;
    private boolean searchMode = false;

    //当前显示数据集合
    private BrandGoodsBean goodsBean;
    /**
     * Created once in initViews and shared with the adapter and the collect-state receiver. It is
     * only cleared and refilled, never replaced, so both keep seeing the current goods.
     */
    ArrayList<BrandGoodsBean.Result> goodsList;
    private List<BrandDetailBean.GoodsAttr> goodsAttrs;
    private List<BrandDetailBean.BrandRelated> brandRelatedList;

    /**
     * Filter values sent with every goods request. cateId comes from the assort extra, aId and
     * brandId from onResult, and keyword from the "key" extra.
     */
    private String cateId = "";
    private String brandId = "";
    private String aId = "";
    private String keyword = "";

    private View loadMoreFooter;

    /**
     * Defaults that stay in use unless the intent carries a non-empty EVENT_NAME_KEY or TITLE_KEY;
     * they are returned by pageEventName and pageTitle.
     */
    String eventName = "搜索列表页浏览";
    String titleText = "搜索页";

    @Override
    public String pageEventName() {
        return eventName;
    }

    @Override
    public String pageTitle() {
        return titleText;
    }

    /**
     * Adds the two classification names and the keyword to the base class's map, skipping any that
     * are null; keyword is null only after a missing "key" extra.
     */
    @Override
    protected void addExtend(Map<String, Object> map) {
        if(classification1 != null) {
            map.put("一级分类", classification1);
        }
        if(classification2 != null) {
            map.put("二级分类", classification2);
        }
        if(keyword != null) {
            map.put("关键字", keyword);
        }
    }


    /**
     * Holds the last split filter result: index 0 is aId and index 1, when present, is brandId.
     */
    private String[] categoryIds = new String[]{"", ""};

    /**
     * Set from the "assort" extra; it swaps the search box for a fixed category title and sets
     * cateId.
     */
    private boolean assortMode = false;
    /**
     * 一级分类
     */
    public String classification1;
    public String classification2;

    private Intent intent;
    /**
     * initViews reads this field, so onCreate must assign it before calling initViews.
     */
    Bundle extras;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();

        // 获取需要显示的内容
        String en = intent.getStringExtra(EVENT_NAME_KEY);
        // A missing or empty extra keeps the default text.
        if (en != null && !en.equals("")) {
            eventName = en;
        }
        String tt = intent.getStringExtra(TITLE_KEY);
        if (tt != null && !tt.equals("")) {
            titleText = tt;
        }

        classification1 = intent.getStringExtra(CLASSIFICATION_1_KEY);
        classification2 = intent.getStringExtra(CLASSIFICATION_2_KEY);

        assortMode = intent.getBooleanExtra("assort", false);
        shoesMode = intent.getBooleanExtra("shoes", false);
        addonsMode = intent.getBooleanExtra("addons", false);

        searchMode = intent.getBooleanExtra("search", false);

        // 获取属性
        extras = intent.getExtras();
        // Precondition: whenever the intent carries any extra, including the mode flags read
        // above, it must also carry a "brandbean" BrandDetailBean with a result, because the value
        // is dereferenced directly.
        if (extras != null) {
            goodsAttrs = ((BrandDetailBean) extras.getSerializable("brandbean")).getResult().getGoods_attr();
            brandRelatedList = ((BrandDetailBean) extras.getSerializable("brandbean")).getResult().getBrand_related();
        }
        // initViews must run after setContentView, since it looks up views, and before the collect
        // receiver is built, since it creates goodsList and recyclerView.
        setContentView(R.layout.activity_search_result);
        initViews();
        filterMenuReceiver = new FilterMenuReceiver();
        registerReceiver(filterMenuReceiver, new IntentFilter(filterAction));

        collectStateReceiver = new UpdateCollectStateReceiver(goodsList, recyclerView, "search_result");
        registerReceiver(collectStateReceiver, new IntentFilter(collectAction));

        memberReceiver = new MemberBroadcastReceiver();
        IntentFilter filter = new IntentFilter("change_member_state");

        // A "change_member_state" broadcast triggers a delayed first-page reload through
        // MemberBroadcastReceiver.
        mContext.registerReceiver(memberReceiver, filter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is removed here; registration and removal must stay
        // paired.
        unregisterReceiver(collectStateReceiver);
        unregisterReceiver(filterMenuReceiver);
        unregisterReceiver(memberReceiver);
    }

    /**
     * 切换筛选列表显示状态
     */
    private void setSplitVisible(boolean visible) {
        // The filter button is hidden with INVISIBLE, so it keeps its place in the layout; it is
        // shown, with an animation, once FilterMenuReceiver reports the menu ready.
        if (visible) {
            splitButton.setVisibility(View.VISIBLE);
            splitButton.setAnimation(AnimationUtils.loadAnimation(this, R.anim.iv_top_visible));
        } else {
            splitButton.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_search_result_back);
        backTopButton = (ImageView) findViewById(R.id.backTop);
        recyclerView = (AnimRFRecyclerView) findViewById(R.id.rv_search_result);

        recyclerView.addOnScrollListener( new SearchResultScrollListener(this));
        // 返回列表头部
        backTopButton.setOnClickListener(new ScrollToTopListener(this));

        inputText = ((TextView) findViewById(R.id.et_search_result_input));
        filteredTitle = (TextView) findViewById(R.id.tv_filtered_title_name);
        splitButton = (TextView) findViewById(R.id.tv_search_result_split);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_search_result);

        SwipeRefreshStyler.apply(refreshLayout);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.addHeaderView(new View(mContext));
        backButton.setOnClickListener(this);
        splitButton.setOnClickListener(this);
        // The filter button stays hidden and the drawer stays locked until FilterMenuReceiver
        // runs.
        setSplitVisible(false);
        inputText.setOnClickListener(new SearchButtonListener(this));
        // The "key" extra feeds both the shown text and the keyword sent. When it is absent,
        // keyword is null, and JSONObject.put then leaves the keyword field out of the request.
        if (extras != null) {
            inputText.setText(extras.getString("key"));
            keyword = extras.getString("key");
        }
        // In assort mode, the category title replaces the search box and cateId is taken from the
        // "assort_brand_id" extra.
        if (assortMode) {
            inputText.setVisibility(View.GONE);
            filteredTitle.setVisibility(View.VISIBLE);
            filteredTitle.setText(intent.getStringExtra("assort_name"));
            cateId = intent.getStringExtra("assort_brand_id");
        }

        goodsList = new ArrayList<>();
        adapter = new SearchResultAdapter(mContext, goodsList);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnGoodsClickListener( new SearchResultItemListener(this) );
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(new SearchResultDrawerListener(this));
        // Locked closed, so the drawer cannot be swiped open before the filter menu is ready.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //加载更多脚布局
        loadMoreFooter = LayoutInflater.from(mContext).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(loadMoreFooter);
        // The first page is requested only once the adapter, listeners and footer are in place.
        requestGoods();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_result_back:
                finish();
                break;
            case R.id.tv_search_result_split:
                // GravityCompat.END is the right edge in left-to-right layouts.
                if (!drawerOpened) {
                    drawerLayout.openDrawer(GravityCompat.END);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.END);
                }
                break;
        }
    }

    /**
     * Resetting pageIndex before building the body makes the initial load, a pull refresh and a
     * filter change all restart at page 1. A JSONException is only printed, so any fields put
     * before the failure are still sent.
     */
    final void requestGoods() {
        pageIndex = 1;
        JSONObject obj = new JSONObject();
        try {
            obj.put("cate_id", cateId);
            obj.put("b_id", brandId);
            obj.put("a_id", aId);
            obj.put("keyword", keyword);
            obj.put("good_commend", "1");
            obj.put("member_id", LoginInfoUtils.getMemberId());
            obj.put("m_size", pageSize);
            obj.put("m_index", String.valueOf(pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.SEARCH_GOODS_URL,
                obj.toString(), new SearchResultFirstPageCallback(this), 0);
    }

    /**
     * Uses the same body as requestGoods but keeps the current pageIndex, so the caller must have
     * advanced it past the pages already shown; the reply goes to SearchResultPageCallback.
     */
    final void requestMoreGoods() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cate_id", cateId);
            obj.put("b_id", brandId);
            obj.put("a_id", aId);
            obj.put("keyword", keyword);
            obj.put("good_commend", "1");
            obj.put("member_id", LoginInfoUtils.getMemberId());
            obj.put("m_size", pageSize);
            obj.put("m_index", String.valueOf(pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.SEARCH_GOODS_URL,
                obj.toString(), new SearchResultPageCallback(this), 0);
    }

    /**
     * Replaces the shown goods with a parsed page: the shared list is cleared in place, refilled,
     * and the whole adapter is refreshed.
     */
    void handleFilteredGoods(ResponseInfo<Object> responseInfo) {
        goodsList.clear();
        goodsBean = new Gson().fromJson(responseInfo.result.toString(), BrandGoodsBean.class);
        LogUtils.i("dev 0722 分类列表 filteredGoodsBean:" + goodsBean.getResult().toString());
        goodsList.addAll(goodsBean.getResult());
        recyclerView.getAdapter().notifyDataSetChanged();
        // For example, 7 goods with pageSize 20 marks the end: no-more-data is set and the
        // load-more listener is removed. A full page of 20 keeps paging on through
        // loadMoreComplete.
        if (goodsBean.getResult().size() < pageSize) {
            recyclerView.setNoMoreData(true);//所有分类列表,不显示加载更多
            recyclerView.setLoadDataListener( null);
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Adds a parsed page after the current goods and notifies only the inserted range, then
     * applies the same short-page end rule as handleFilteredGoods.
     */
    final void appendGoods(ResponseInfo<Object> responseInfo) {
        int start = goodsList.size();
        goodsBean = new Gson().fromJson(responseInfo.result.toString(), BrandGoodsBean.class);
        goodsList.addAll(goodsBean.getResult());
        // With 20 goods already listed, start is 20 and the new items are reported from position
        // 21. That is one past the list index, which lines up with the single header view added in
        // initViews.
        recyclerView.getAdapter().notifyItemRangeInserted(start + 1, goodsBean.getResult().size());
        if (goodsBean.getResult().size() < pageSize) {
            recyclerView.setNoMoreData(true);//所有分类列表,不显示加载更多
            recyclerView.setLoadDataListener(null);
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Stores the filter choice in aId and brandId and, unless a refresh is running, loads page 1
     * with it.
     */
    @Override
    public void onResult(String result) {
        // 关闭过滤菜单
        drawerLayout.closeDrawer(GravityCompat.END);
        // result is "aId;brandId". For example, "12;34" sets aId to 12 and brandId to 34, while
        // "12" or "12;" changes only aId and keeps the previous brandId.
        categoryIds = result.split(";");
        aId = categoryIds[0];
        if (categoryIds.length > 1 && !categoryIds[1].equals("")) {
            brandId = categoryIds[1];
            ToastUtil.showToast("品牌Id：" + brandId);
        }
        // The new filter values are stored even when no request is sent, so the next refresh or
        // filter change uses them.
        if (refreshLayout.isRefreshing()) {
            ToastUtil.showToast("正在刷新，操作无效");
        } else {
            requestGoods();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent clears the attribute and brand filters but keeps cateId, and it sends no
        // request by itself.
        aId = "";
        brandId = "";
        extras = intent.getExtras();
        if (extras != null) {
            inputText.setText(extras.getString("key"));
            goodsAttrs = ((BrandDetailBean) extras.getSerializable("brandbean")).getResult().getGoods_attr();
            brandRelatedList = ((BrandDetailBean) extras.getSerializable("brandbean")).getResult().getBrand_related();
        }

        // keyword is read outside the null check, so onNewIntent requires the new intent to carry
        // extras.
        keyword = extras.getString("key");
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Getters for the filter drawer; both lists come from the intent's brand bean and stay null
     * when the intent had no extras.
     */
    public List<BrandDetailBean.GoodsAttr> getGoodsAttrs() {
        return goodsAttrs;
    }

    public List<BrandDetailBean.BrandRelated> getBrandRelated() {
        return brandRelatedList;
    }

    public boolean isShoes() {
        return shoesMode;
    }

    public boolean isAddons() {
        return addonsMode;
    }

    public boolean isSearch() {
        return searchMode;
    }

    /**
     * Pull-to-refresh restarts at page 1 with the current filter values.
     */
    @Override
    public void onRefresh() {
    requestGoods();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer before it leaves the screen.
        if (drawerOpened) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 过滤菜单准备状态广播接收器
     */
    private class FilterMenuReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once the filter menu is ready, the filter button appears and the drawer can be
            // swiped open.
            if (intent.getAction().equals(filterAction)) {
                setSplitVisible(true);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        }
    }

    /**
     * 用户登陆状态变更时的广播接收器
     */
    public class MemberBroadcastReceiver extends BroadcastReceiver {
        /**
         * Gives the delayed refresh task access to the enclosing activity.
         */
        final SearchResultActivity activity = SearchResultActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The reload is posted on refreshLayout with a 150 ms delay rather than run inside
            // onReceive.
            refreshLayout.postDelayed( new SearchResultMemberRefreshTask(this), 150);
        }
    }
}
