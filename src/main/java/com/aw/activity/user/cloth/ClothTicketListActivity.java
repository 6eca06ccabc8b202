/*
 * Shows a paged, pull-to-refresh list of the user's cloth-ticket records under a header that links
 * to the ticket rules page. onCreate sets page to 1, wires the list and starts the first request.
 * ClothTicketListCallback then writes rows, page, hasLoaded and header visibility back into the
 * package-private fields. A refresh resets page and replaces rows, a load-more appends, and both
 * end in onLoadFinished, which may swap in the empty-data layout.
 */
package com.aw.activity.user.cloth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.ClothTicketAdapter;
import com.aw.application.Awu;
import com.aw.request.api.user.ApiClothTicketList;
import com.aw.request.bean.user.ClothTicketBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.TextArrowView;
import com.aw.view.TitleBarActivity;
import com.aw.view.listview.PullDownLoadMoreListView;

import java.util.ArrayList;

public class ClothTicketListActivity extends TitleBarActivity implements View.OnClickListener,
        PullDownLoadMoreListView.OnLoadMoreListener, PullDownLoadMoreListView.OnRefreshListener {

    @Override
    public String pageEventName() {
        return getString(R.string.dplus_cloth_detail_page_browse);
    }

    PullDownLoadMoreListView listView;
    TextArrowView headerLinkView;
    ClothTicketAdapter adapter;
    ArrayList<ClothTicketBean> clothTicketBeans;
    View headerView;

    /**
     * Next page to request: 1 at start and after a refresh, incremented by the callback only after
     * a page that has rows.
     */
    int page;
    int pageSize = 10;
    /**
     * Set true on the first page with rows and never cleared; after that, an empty refresh no
     * longer shows the empty layout.
     */
    boolean hasLoaded=false;
    //没有数据时显示
    View noDataLayout;
    private TextView noDataShowView, noDataClickView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cloth_list);
        init();
    }

    private void init() {
        resetPage();
        initViews();
        bindListeners();
        loadData(true);
    }
    private void resetPage() {
        page = 1;
    }
    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_cloth_ticket_list));
        setTitleBarLeft(R.drawable.ic_action_back);
        // Inflated without a parent so it can be attached to the list as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.user_cloth_list_head, null);
        headerLinkView = (TextArrowView) headerView.findViewById(R.id.how_receive_cloth_ticket);
        listView = (PullDownLoadMoreListView) findViewById(R.id.cloth_listview);
        //为了空数据时不显示header
        headerView.setVisibility(View.GONE);
        // The header is hidden when added and is made visible by the callback on the first page
        // with rows; nothing here hides it again.
        listView.addHeaderView(headerView);
        clothTicketBeans = new ArrayList<>();
        // The adapter is built around clothTicketBeans; the callback changes rows only through
        // clear and addItems.
        adapter = new ClothTicketAdapter(this, clothTicketBeans);
        listView.setAdapter(adapter);

        noDataLayout = findViewById(R.id.common_no_data_layout);
        noDataShowView = (TextView) findViewById(R.id.common_no_data_show_tv);
        noDataClickView = (TextView)findViewById(R.id.common_no_data_click_tv);
        // The empty-data prompt reloads through ClothEmptyDataClickListener rather than through
        // this class's onClick.
        noDataClickView.setOnClickListener(new ClothEmptyDataClickListener(this));
    }

    private void bindListeners() {
        setTitleBarLeftClick(this);
        headerLinkView.setOnClickListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.how_receive_cloth_ticket:
                //获取布票指南
                GetClothTicketIntroduceActivity.start(this);
                break;
        }
    }
    /**
     * Does nothing once data has loaded. Otherwise it swaps the list for the empty layout and
     * picks the network message when no connection is available.
     */
    private void showNoData() {
        if (!hasLoaded) {
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataShowView.setText("每天关注示例活动！~布票或红包惊喜大大滴哟！~");
            if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
                noDataShowView.setText("别急，需要检查网络连接啦~");
            }
        }
    }
    /**
     * Requests the current page of pageSize rows; isRefresh tells the callback whether to replace
     * or append.
     */
    void loadData(final boolean isRefresh) {
        //获取记录
        ApiClothTicketList apiClothTicketList = new ApiClothTicketList(this, LoginInfoUtils.getMemberId(), page, pageSize);
        apiClothTicketList.request(new ClothTicketListCallback(this, apiClothTicketList, isRefresh));
    }

    /**
     * Only refresh loads may show the empty layout and stop the pull-down spinner; load-more
     * completion is signalled for both kinds.
     */
    final void onLoadFinished(boolean isRefresh) {
        if (isRefresh) {
            showNoData();
            listView.onRefreshComplete();
        }
        listView.onLoadMoreComplete();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ClothTicketListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        resetPage();
        loadData(true);
    }
}
