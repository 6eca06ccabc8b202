/*
 * Shows every brand in a three-column grid under a banner header, loading pages of pageSize from
 * BRAND_LIST. onCreate hands the retry text, paging, item clicks and the first load (a posted
 * BrandListRefreshTask) to separate helper classes, and pull to refresh calls loadFirstPage. Only
 * m_size and m_index are posted. onBrandsLoaded refills the brands list in place and sets the
 * banner; onMoreBrandsLoaded appends and ends paging once a page returns fewer than pageSize
 * brands.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.app.adapter.BrandListAdapter;
import com.aw.application.Awu;
import com.aw.bean.BrandListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.RadioGroupFlowLayout;
import com.aw.view.TitleBar;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌馆
 * 
 */
public class BrandListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private TitleBar titleBar;

	View noDataLayout; // 数据加载失败视图
	private TextView noDataShowText; // 提示文字
	private TextView noDataClickText; // 重新加载

	private RadioGroupFlowLayout bigCategoriesLayout;
	private RadioGroupFlowLayout categoriesLayout;
	private LinearLayout categoriesContainer;
	private ImageView bannerImage;
	SwipeRefreshLayout refreshLayout;
	AnimRFRecyclerView recyclerView;

	private BrandListAdapter adapter;
	/**
	 * The same instance is given to the adapter, so loads change it in place rather than replacing
	 * it.
	 */
	ArrayList<BrandListBean.Result.BrandBean> brands;

	private BrandListBean listBean;

	private View headerView;
	private View footerView;

	private BroadcastReceiver memberReceiver;

	int pageIndex = 1;
	/**
	 * Serves both as the requested page size and as the threshold that ends paging in
	 * onMoreBrandsLoaded.
	 */
	private int pageSize = 15;

	private int selectedIndex = -1;

	private String keywordFilter = "";
	private String sortFilter = "";
	private String priceFilter = "";
	private String extraFilter = "";

	@Override
	public String pageEventName() {
		return getString(R.string.dplus_brand_pavilion_browse);
	}

	@Override
	public String pageTitle() {
		return "品牌馆";
	}

	/**
	 * 品牌列表
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_goods_details);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleBarText("品牌馆");
		titleBar.setTitleBarColor(getResources().getColor(
				R.color.awu_unify_gray_black_color));
		titleBar.setLeftDrawable(R.drawable.ic_action_back);
		titleBar.setTitleBarLeftClick(this);

		noDataLayout = findViewById(R.id.common_no_data_layout);
		noDataShowText = (TextView) findViewById(R.id.common_no_data_show_tv);
		noDataClickText = (TextView) findViewById(R.id.common_no_data_click_tv);
		noDataClickText.setOnClickListener(new BrandListRefreshClickListener(this));

		memberReceiver = new MemberBroadcastReceiver();
		IntentFilter refreshFilter = new IntentFilter(
				"change_member_state");
		registerReceiver(memberReceiver, refreshFilter);

		initHeader();
		recyclerView = (AnimRFRecyclerView) findViewById(R.id.rv_brand_detail);
		// Three columns; the header and footer are added after the adapter.
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
		brands = new ArrayList<BrandListBean.Result.BrandBean>();
		adapter = new BrandListAdapter(mContext, brands);
		recyclerView.setAdapter(adapter);
		recyclerView.addHeaderView(headerView);
		BrandListHandler handler = new BrandListHandler(
				BrandListActivity.this);
		footerView = LayoutInflater.from(mContext).inflate(
				R.layout.loadmore_footer_view, null);
		recyclerView.addFooterView(footerView);
		// Paging starts with this listener; both load callbacks remove it when nothing more is
		// expected.
		recyclerView.setLoadDataListener(new BrandListInitialLoadMoreListener(this,
				handler));

		adapter.setOnBrandClickListener(new BrandListItemListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_brand_detail);
		SwipeRefreshStyler.apply(refreshLayout);
		refreshLayout.setOnRefreshListener(this);

		// Posted so the first load runs after the layout is attached.
		refreshLayout.post(new BrandListRefreshTask(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The member receiver is the only one registered in onCreate.
		unregisterReceiver(memberReceiver);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(mContext).inflate(
				R.layout.header_brand_list_detail, null);
		bannerImage = (ImageView) headerView.findViewById(R.id.iv_brand_banner);
		// Placeholder until onBrandsLoaded displays the first advert picture.
		bannerImage.setImageDrawable(getResources().getDrawable(
				R.drawable.iv_home_loading_failure));
		bigCategoriesLayout = (RadioGroupFlowLayout) headerView
				.findViewById(R.id.fl_brand_big_categories);
		categoriesLayout = (RadioGroupFlowLayout) headerView
				.findViewById(R.id.rl_brand_categories);
		categoriesContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_brand_categories);
		categoriesContainer.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		}
	}

	private HttpHandler httpHandler;

	// 第一次加载数据
	final void loadFirstPage() {
		// Any earlier handler goes through cancel() before being replaced, so httpHandler holds only
		// the newest request.
		if (httpHandler != null) {
			httpHandler.cancel();
		}

		pageIndex = 1; // 每次加载第一页的时候初始化pageIndex为1

		JSONObject jsonObject = new JSONObject();
		try {
			// No filter fields are sent; requests differ only by page index.
			jsonObject.put("m_size", pageSize);
			jsonObject.put("m_index", pageIndex + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The handler is kept so that the next loadFirstPage can cancel this request.
		httpHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
				ApiUrls.BRAND_LIST, jsonObject.toString(),
				new BrandListLoadCallback(this), 0L);
	}

	private boolean hasLoadedData = false;

	final void showNoData() {
		if (!hasLoadedData) {
			recyclerView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataShowText.setText("数据没有获取到？别急，再试试!~");

			if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
				noDataShowText.setText("别急，需要检查网络连接啦~");
			}
		}
	}

	// 加载更多品牌
	final void loadMoreBrands() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("m_size", pageSize);
			jsonObject.put("m_index", pageIndex + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No cancel here; httpHandler is only replaced, so a later loadFirstPage cancels this page
		// request.
		httpHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
				ApiUrls.BRAND_LIST, jsonObject.toString(), new BrandListPageCallback(
						this), 0L);
	}

	final void onBrandsLoaded(com.lidroid.xutils.http.ResponseInfo<Object> cash) {
		listBean = new Gson().fromJson(cash.result.toString(),BrandListBean.class);
		// The banner uses the first brandAdv entry, when the response has one; otherwise the
		// current banner image stays.
		if (!listBean.getResult().getBrandAdv().isEmpty()) {
			ImageLoaderHelper.getInstance(this).display(listBean.getResult().getBrandAdv().get(0).getBrandadv_pic(),bannerImage);
		}
		// Cleared and refilled rather than reassigned, so the adapter keeps seeing the same list.
		brands.clear();
		brands.addAll(listBean.getResult().getBrandList());
		recyclerView.getAdapter().notifyDataSetChanged();
		// An empty first page shows the no-data view, unless data was loaded before, and removes
		// the load-more listener.
		if (brands.size() <= 0) { // 没有获取到数据
			showNoData();
			recyclerView.setNoMoreData(false);
			recyclerView.setLoadDataListener(null);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			recyclerView.loadMoreComplete();
			// From here on, showNoData leaves the list visible after a failed load.
			hasLoadedData = true;
		}
	}

	final void onMoreBrandsLoaded(com.lidroid.xutils.http.ResponseInfo<Object> cash) {
		listBean = new Gson().fromJson(cash.result.toString(),BrandListBean.class);

		brands.addAll(listBean.getResult().getBrandList());

		// The whole data set is redrawn rather than just the appended range.
		recyclerView.getAdapter().notifyDataSetChanged();
		// With pageSize 15, a page of 9 brands ends paging. A full page of 15 allows one more
		// request, and that page, if it comes back empty, also counts as short and ends it.
		if (listBean.getResult().getBrandList().size() < pageSize) { // 如果获取到的数据少于一页的数据
			recyclerView.setNoMoreData(false);
			recyclerView.setLoadDataListener(null);
		} else {
			recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	public class MemberBroadcastReceiver extends BroadcastReceiver {
		final BrandListActivity activity = BrandListActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads after 150 ms; the task receives this receiver, whose activity field refers
			// to the enclosing activity.
			refreshLayout.postDelayed(new MemberStateRefreshTask(this), 150L);
		}

	}
}
