/*
 * Shows brand goods in a two-column grid with a header and a load-more footer. The header holds
 * two topic images and a "show all" link, and the grid sits inside a swipe-to-refresh layout.
 * setupTitleBar binds the views and registers a member-state receiver and a collect-state
 * receiver, then posts the first reload. loadData posts the page size and page index to the
 * fashion-wear list endpoint and passes the response to FashionWearLoadCallback together with the
 * refresh flag. onClick toggles the end drawer, broadcasts tab switches or opens detail screens.
 * onDestroy unregisters both receivers.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.AllTopicActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.activity.web.TopicDetailActivity;
import com.app.adapter.FashionWearAdapter;
import com.aw.bean.BrandGoodsBean;
import com.aw.bean.FashionWearBean;
import com.aw.broadcast.UpdateCollectStateReceiver;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时尚穿搭
 */
public class FashionWearFragment extends TabBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Records whether onClick last opened or closed the end drawer; no other method in this class
     * changes it.
     */
    private boolean drawerOpen = false;
    private DrawerLayout drawerLayout;

    SwipeRefreshLayout refreshLayout;

    // 头部视图
    private View headerView;
    // 底部加载
    private View footerView;
    ImageView topicImage1, topicImage2;
    TextView noDataText;

    AnimRFRecyclerView recyclerView;
    View noDataLayout;
    private TextView noDataClickText;

    private FashionWearAdapter adapter;
    /**
     * The same list instance goes to the adapter and to collectStateReceiver, so both read the
     * same entries; assigning a new list here would leave them holding the old one.
     */
    ArrayList<BrandGoodsBean.Result> brandGoods;
    private UpdateCollectStateReceiver collectStateReceiver;

    /**
     * One intent is reused for every tab broadcast; each putExtra("pos", ...) overwrites the
     * previous position before sending.
     */
    private Intent changeFragmentIntent;

    @Override
    public int getContentLayoutId() {
        return R.layout.fashion_wear_fragment;
    }

    private BroadcastReceiver memberStateReceiver;//会员状态变化Receiver

    @Override
    public String getPageEventName() {
        return getString(R.string.dplus_collocation_page_browse);
    }

    @Override
    public String getPageTitle() {
        return "搭配";
    }

    @Override
    public void setupTitleBar(View view) {

        // Built here so the tab cases in onClick have a non-null intent to send.
        changeFragmentIntent = new Intent("com.aw.change_fragment"); // 改变页面Fragment页标志
        setTitleBarText("时尚穿搭");
        setTitleBarColor(R.color.rose_red);

        // setupTitleBar can run again for the same fragment, so the old receiver is unregistered
        // first; otherwise two receivers would both react to one member-state broadcast.
        if (memberStateReceiver != null) {
            context.unregisterReceiver(memberStateReceiver);
        }
        memberStateReceiver = new MemberBroadcastReceiver();
        IntentFilter filter = new IntentFilter("change_member_state");
        context.registerReceiver(memberStateReceiver, filter);


        recyclerView = (AnimRFRecyclerView) view.findViewById(R.id.rv_fashion);
        noDataLayout = view.findViewById(R.id.common_no_data_layout);
        noDataText = (TextView) view.findViewById(R.id.common_no_data_show_tv);
        noDataClickText = (TextView) view.findViewById(R.id.common_no_data_click_tv);
        // The "click" text in the empty-state layout lets the user retry loading.
        noDataClickText.setOnClickListener(new FashionWearRefreshClickListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Must run before addHeaderView below, which needs headerView to be non-null.
        initHeaderView();

        // The handler gets this fragment in its constructor; no reference to it is kept here.
        new FashionWearHandler(this);

        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(footerView);

        brandGoods = new ArrayList<>();

        // The adapter is created over the still-empty brandGoods, so entries added to that list
        // later appear after a notify.
        adapter = new FashionWearAdapter(context, brandGoods);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(headerView);

        adapter.setOnGoodsClickListener(new BrandDetailItemListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_fashion_frame);
        SwipeRefreshStyler.apply(refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

        // Same re-entry guard as the member receiver above.
        if (collectStateReceiver != null) {
            context.unregisterReceiver(collectStateReceiver);
        }
        // The receiver gets the shared goods list, the grid and the "fashion_wear" tag, and is
        // registered for the update-collect-state action.
        collectStateReceiver = new UpdateCollectStateReceiver(brandGoods, recyclerView, "fashion_wear");
        context.registerReceiver(collectStateReceiver, new IntentFilter("com.aw.broadcast.update_collect_state"));

        // Posting defers the first reload until the current setup pass on the UI thread has
        // finished.
        refreshLayout.post(new FashionWearReloadRunnable(this));

    }


    /**
     * 时尚穿搭的头部布局初始化
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_fashion_wear, null);
        TextView textView = (TextView) headerView.findViewById(R.id.tv_fashion_show_all);
        topicImage1 = (ImageView) headerView.findViewById(R.id.iv_fashion_1);
        topicImage2 = (ImageView) headerView.findViewById(R.id.iv_fashion_2);
        textView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_bar_right: //点击右边图标
                // Opens the drawer at Gravity.END if the flag says closed, and closes it
                // otherwise, flipping the flag each time.
                if (drawerOpen == false) {
                    drawerLayout.openDrawer(Gravity.END);
                    drawerOpen = true;
                } else {
                    drawerLayout.closeDrawer(Gravity.END);
                    drawerOpen = false;
                }
                break;
            // Tab guides broadcast positions 0, 2 and 3; putExtra returns the same intent, so the
            // call can be passed straight to sendBroadcast.
            case R.id.tabs_guide1:
                context.sendBroadcast(changeFragmentIntent.putExtra("pos", 0));
                break;
            case R.id.tabs_guide4:
                // The login flag defaults to false, so a missing preference counts as logged out
                // and opens LoginActivity instead of switching to position 3.
                if (SharedPrefs.getBooleanOr(getActivity(), SessionKeys.isLoginKey, false))
                    context.sendBroadcast(changeFragmentIntent.putExtra("pos", 3));
                else startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tabs_guide3:
                context.sendBroadcast(changeFragmentIntent.putExtra("pos", 2));
                break;
            // The two topic images read entries 0 and 1 of the special-top list in
            // fashionWearBean, so that bean must already be loaded with at least two entries.
            case R.id.iv_fashion_1:
                Intent topicDetail1 = new Intent(context, TopicDetailActivity.class);
                topicDetail1.putExtra("url", fashionWearBean.getResult().getSpecial_top_two().get(0).getTo_url());
                topicDetail1.putExtra("title", fashionWearBean.getResult().getSpecial_top_two().get(0).getTitle());
                startActivity(topicDetail1);
                break;
            case R.id.iv_fashion_2:
                Intent topicDetail2 = new Intent(context, TopicDetailActivity.class);
                topicDetail2.putExtra("url", fashionWearBean.getResult().getSpecial_top_two().get(1).getTo_url());
                topicDetail2.putExtra("title", fashionWearBean.getResult().getSpecial_top_two().get(1).getTitle());
                startActivity(topicDetail2);
                break;
            case R.id.tv_fashion_show_all:
                startActivity(new Intent(activity, AllTopicActivity.class));
                break;
        }
    }

    FashionWearBean fashionWearBean;

    /**
     * Pages start at 1, and onRefresh resets the index to 1. The field has package access.
     */
    int pageIndex = 1;
    private final int pageSize = 10;

    // 分页请求时尚穿搭数据
    void loadData(boolean isRefresh) {

        LogUtils.i("dev 0810 发送请求请求时尚穿搭:" + isRefresh);

        JSONObject paramsJson = new JSONObject();

        try {
            paramsJson.put("m_size", pageSize + "");
            paramsJson.put("m_index", pageIndex + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.FASHION_WEAR_LIST, paramsJson.toString(), new FashionWearLoadCallback(this, isRefresh), 0L);

    }

    boolean loading = false;
    private final boolean enabled = true; //暂时没用


    @Override
    public void onDestroy() {

        super.onDestroy();
        // Releases the two receivers that setupTitleBar registered against context.
        context.unregisterReceiver(collectStateReceiver);
        context.unregisterReceiver(memberStateReceiver);

    }

    @Override
    public void onRefresh() {
        // The index is reset before loadData so the request asks for the first page, with
        // isRefresh set to true.
        pageIndex = 1;
        loadData(true);
    }

    /**
     * On a member-state broadcast, schedules FashionWearMemberRunnable on refreshLayout's queue
     * 150 ms later; the fragment field gives that runnable access to the outer fragment.
     */
    public class MemberBroadcastReceiver extends BroadcastReceiver {
        final FashionWearFragment fragment = FashionWearFragment.this;
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.postDelayed(new FashionWearMemberRunnable(this), 150);
        }
    }

}
