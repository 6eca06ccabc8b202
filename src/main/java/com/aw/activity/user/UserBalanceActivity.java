/*
 * Shows a paged, pull-to-refresh list of the user's income and spending records. onCreate sets
 * page to 1, wires the list, then starts both the first page request and an order-statistics
 * request. The callbacks write back into the package-private fields listView, adapter, page,
 * hasLoaded and promptView. A refresh resets page to 1 and replaces rows, a load-more reuses the
 * current page and appends, and both end in onLoadFinished.
 */
package com.aw.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.IncomeSpendingAdapter;
import com.aw.application.Awu;
import com.aw.request.api.order.ApiStatisticalOrder;
import com.aw.request.api.user.ApiIncomeSpendingDetail;
import com.aw.request.bean.user.IncomeSpendingBean;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.aw.view.listview.PullDownLoadMoreListView;

import java.util.ArrayList;

public class UserBalanceActivity extends TitleBarActivity implements View.OnClickListener,
        PullDownLoadMoreListView.OnLoadMoreListener,PullDownLoadMoreListView.OnRefreshListener {
    @Override
    public String pageEventName() {
        return "收支明细页浏览";
    }

    /**
     * Package-private, as are the fields below it, so the callbacks and the empty-data runnable in
     * this package can reach them directly.
     */
    PullDownLoadMoreListView listView;

    IncomeSpendingAdapter adapter;
    ArrayList<IncomeSpendingBean> incomeSpendingBeans;
    TextView promptView;

    /**
     * Next page number to request: 1 at start and after a refresh, incremented by
     * IncomeSpendingCallback only after a page that has rows.
     */
    int page;
    int pageSize = 10;
    /**
     * Set true once any page returns rows and never cleared, so after the first data a later empty
     * refresh keeps the list instead of switching to the empty layout.
     */
    boolean hasLoaded = false;
    //没有数据时显示
    View noDataLayout;
    private TextView noDataShowView, noDataClickView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_balance);
        init();
    }

    private void init() {
        resetPage();
        initViews();
        bindListeners();
        loadIncome(true);
        fetchStatistics();
    }

    private void fetchStatistics() {
        ApiStatisticalOrder apiStatisticalOrder = new ApiStatisticalOrder(this, LoginInfoUtils.getMemberId());
        apiStatisticalOrder.request(new StatisticalOrderCallback(this, apiStatisticalOrder));
    }

    private void resetPage() {
        page = 1;
    }

    private void initViews() {
        setTitleBarText(getResources().getString(R.string.title_user_balance));
        setTitleBarLeft(R.drawable.ic_action_back);
        listView = (PullDownLoadMoreListView) findViewById(R.id.listview);
        promptView = (TextView) findViewById(R.id.prompt);
        incomeSpendingBeans = new ArrayList<>();
        // The adapter is built around incomeSpendingBeans; the callbacks change rows only through
        // the adapter's clearItems and addItems.
        adapter = new IncomeSpendingAdapter(this, incomeSpendingBeans);
        listView.setAdapter(adapter);
        noDataLayout = findViewById(R.id.common_no_data_layout);
        noDataShowView = (TextView) findViewById(R.id.common_no_data_show_tv);
        noDataClickView = (TextView) findViewById(R.id.common_no_data_click_tv);
        noDataClickView.setOnClickListener(new EmptyDataClickListener(this));
    }

    private void bindListeners() {
        setTitleBarLeftClick(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    /**
     * Requests the current page of pageSize rows, 10 by default. isRefresh is carried to the
     * callback so it knows whether to replace or append.
     */
    void loadIncome(final boolean isRefresh) {
        ApiIncomeSpendingDetail apiIncomeSpendingDetail = new ApiIncomeSpendingDetail(
                this, LoginInfoUtils.getMemberId(), page, pageSize);
        apiIncomeSpendingDetail.request(new IncomeSpendingCallback(this, apiIncomeSpendingDetail, isRefresh));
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

    public static void start(Context context) {
        Intent intent = new Intent(context, UserBalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        loadIncome(false);
    }

    @Override
    public void onRefresh() {
        resetPage();
        loadIncome(true);
    }

}
