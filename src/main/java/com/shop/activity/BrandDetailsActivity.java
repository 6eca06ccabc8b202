/*
 * Shows the goods of one brand in a two-column grid whose header holds a banner and a row of
 * category radio buttons, built from the BrandDetailBean passed in the launching intent. onCreate
 * wires the views, registers three receivers (all unregistered in onDestroy) and posts the first
 * loadGoods call. Pull to refresh, the retry text, category picks, a filter result from the drawer
 * and the member-state broadcast each reload page one through loadGoods. Each request posts
 * categoryId, brandId and attrId as JSON. onGoodsLoaded replaces and onMoreGoodsLoaded extends
 * goodsList, the one list instance shared by the adapter and the collect-state receiver. Picking a
 * category without sub-categories unlocks the filter drawer; picking one with sub-categories locks
 * it and hides the filter button until a sub-category is chosen.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.app.adapter.BrandDetailAdapter;
import com.aw.application.Awu;
import com.aw.bean.BrandDetailBean;
import com.aw.bean.BrandGoodsBean;
import com.aw.broadcast.UpdateCollectStateReceiver;
import com.aw.constants.ApiUrls;
import com.aw.fragment.BrandDetailNavigationFragment;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.ListViewUtil;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.StringCallback;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.RadioGroupFlowLayout;
import com.aw.view.TitleBar;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌详情界面
 * 
 */
public class BrandDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, StringCallback {

	/**
	 * Action on which PreparedFilterMenuReceiver hides the filter button in the title bar.
	 */
	private final String filterMenuAction = "com.aw.broadcast.prepared_filter_menu";

	TitleBar titleBar;

	View noDataLayout; // 数据加载失败
	private TextView noDataShowText; // 没有数据时的显示
	private TextView noDataClickText; // 没有数据点击刷新

	private Intent intent;
	private RadioGroupFlowLayout bigCategoriesLayout;
	private RadioGroupFlowLayout categoriesLayout;
	private LinearLayout categoriesContainer;
	private ImageView bannerImage;
	SwipeRefreshLayout refreshLayout;
	AnimRFRecyclerView recyclerView;

	private BrandDetailAdapter adapter;
	List<BrandGoodsBean.Result> goodsList;

	private BrandDetailBean detailBean;
	private BrandGoodsBean goodsBean;

	private View headerView;
	private View footerView;

	/**
	 * Action broadcast whenever a category or sub-category is picked, carrying a boolean "shoes"
	 * extra.
	 */
	private final String menuTypeAction = "com.aw.broadcast.menu_type";

	/**
	 * Sent as m_index; loadGoods resets it to 1, while loadMoreGoods sends whatever value it holds
	 * when called, so other classes in this package can set it before paging.
	 */
	int pageIndex = 1;
	private int pageSize = 20;
	// 一级菜单上次选的位置
	private int lastCategoryIndex = -1;

	/**
	 * Filled once in onCreate from the intent's bean; the getters return these same list
	 * instances, so a caller that changes them changes the activity's copy.
	 */
	private List<BrandDetailBean.GoodsAttr> goodsAttrs = new ArrayList<BrandDetailBean.GoodsAttr>();
	private List<BrandDetailBean.BrandRelated> brandRelated = new ArrayList<BrandDetailBean.BrandRelated>();

	DrawerLayout drawerLayout;
	/**
	 * Mirrors the drawer state through the drawer listener; onClick uses it to toggle the drawer
	 * and onBackPressed uses it to close the drawer instead of leaving.
	 */
	boolean filterShowing = false;

	private String keyword = "";
	private BrandDetailNavigationFragment navigationFragment;

	private BroadcastReceiver memberReceiver;
	private UpdateCollectStateReceiver collectStateReceiver;
	private BrandDetailsActivity.PreparedFilterMenuReceiver filterMenuReceiver;

	/**
	 * Posted with every goods request: categoryId changes on category clicks, brandId comes from
	 * the "b_id" extra and attrId from the drawer result in onResult.
	 */
	String categoryId = "";
	private String brandId = "";
	private String attrId = "";

	/**
	 * True while a category with sub-categories is chosen; it stops onDrawerClosed from showing
	 * the filter button again.
	 */
	private boolean categorySelected = false;

	public void setNavigationFragment(BrandDetailNavigationFragment fragment) {
		this.navigationFragment = fragment;
	}

	public List<BrandDetailBean.GoodsAttr> getGoodsAttrs() {
		return goodsAttrs;
	}

	public List<BrandDetailBean.BrandRelated> getBrandRelated() {
		return brandRelated;
	}

	@Override
	public String pageEventName() {
		return "品牌详情";
	}

	@Override
	public String pageTitle() {
		return "品牌详情";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// The intent must carry a "brandbean" extra whose result has goods_attr and brand_related
		// lists; without them the addAll calls throw NullPointerException before any view exists.
		detailBean = (BrandDetailBean) intent
				.getSerializableExtra("brandbean");
		goodsAttrs.addAll(detailBean.getResult().getGoods_attr());
		brandRelated.addAll(detailBean.getResult().getBrand_related());

		brandId = intent.getStringExtra("b_id");
		// intent is assigned above because initHeader reads the "url" extra from it.
		setContentView(R.layout.activity_brand_details);
		LogUtils.d(detailBean.getResult().toString());

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleBarText("品牌详情");
		titleBar.setTitleBarColor(getResources().getColor(
				R.color.awu_unify_gray_black_color));
		titleBar.setLeftDrawable(R.drawable.ic_action_back);
		titleBar.setTitleBarLeftClick(this);
		titleBar.setRightText("筛选");
		titleBar.setRightTextColor(R.color.rose_red);
		titleBar.setTitleBarRightClick(this);
		// The button ends up invisible but keeps its space; only onDrawerClosed or a category
		// without sub-categories makes it visible.
		titleBar.setRightVisibility(View.GONE);
		titleBar.setRightVisibility(View.INVISIBLE);

		memberReceiver = new MemberBroadcastReceiver();
		IntentFilter refreshFilter = new IntentFilter(
				"change_member_state");
		registerReceiver(memberReceiver, refreshFilter);

		initHeader(); // 头部视图

		noDataLayout = findViewById(R.id.common_no_data_layout);
		noDataShowText = (TextView) findViewById(R.id.common_no_data_show_tv);
		noDataClickText = (TextView) findViewById(R.id.common_no_data_click_tv);
		noDataClickText.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadGoods();
			}
		});

		recyclerView = (AnimRFRecyclerView) findViewById(R.id.rv_brand_detail);
		backTopButton = (ImageView) findViewById(R.id.backTop);
		backTopButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Jumping to position 8 first keeps the animated scroll to the top short, however
				// far down the list the user is.
				recyclerView.scrollToPosition(8);
				recyclerView.smoothScrollToPosition(0);
			}
		});
		// Used here only to toggle the back-to-top button: shown once load-more fires, hidden when
		// the list reports it should be.
		recyclerView.setOnLoadMoreListener(new AnimRFRecyclerView.OnRecyclerLoadMoreListener() {

			@Override
			public void onLoadMore(View loadMoreView, int page) {
				if (backTopButton.getVisibility() != View.VISIBLE) {
					backTopButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onHiddenBackTop() {
				backTopButton.setVisibility(View.GONE);
			}
		});
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
		goodsList = new ArrayList<BrandGoodsBean.Result>();
		adapter = new BrandDetailAdapter(mContext, goodsList);
		recyclerView.setAdapter(adapter);
		// The header is added after setAdapter, so the category rows scroll with the grid.
		recyclerView.addHeaderView(headerView);
		BrandDetailsHandler handler = new BrandDetailsHandler(BrandDetailsActivity.this);
		footerView = LayoutInflater.from(mContext).inflate(R.layout.loadmore_footer_view, null);
		recyclerView.addFooterView(footerView);
		// Paging is handed to BrandDetailsRefreshListener; onGoodsLoaded and onMoreGoodsLoaded
		// remove it when a page comes back empty.
		recyclerView.setLoadDataListener(new BrandDetailsRefreshListener(this, handler));
		adapter.setOnGoodsClickListener(new BrandDetailsItemListener(this));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ptr_brand_detail);
		SwipeRefreshStyler.apply(refreshLayout);
		refreshLayout.setOnRefreshListener(this);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerOpened(View drawerView) {
				filterShowing = true;
				titleBar.setRightVisibility(View.INVISIBLE);
				if (navigationFragment != null) {
					navigationFragment.refreshHasMoreVisibility();
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				filterShowing = false;
				if (!categorySelected) {
					titleBar.setRightVisibility(View.VISIBLE);
				}
			}
		});

		// The drawer starts locked closed; it is unlocked only by picking a category without
		// sub-categories or by checking a sub-category.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		buildBigCategories();
		// Posted so that setRefreshing runs once the layout is attached and the spinner can show.
		refreshLayout.post(new Runnable() {
			public void run() {
				refreshLayout.setRefreshing(true);
				BrandDetailsActivity.this.loadGoods();
			}
		});

		IntentFilter menyKeyFilter = new IntentFilter(filterMenuAction);
		filterMenuReceiver = new PreparedFilterMenuReceiver();
		registerReceiver(filterMenuReceiver, menyKeyFilter);

		// The receiver is given the same goodsList instance, which is why the load callbacks clear
		// and refill the list instead of assigning a new one.
		collectStateReceiver = new UpdateCollectStateReceiver(goodsList,
				recyclerView, "brand_detail");
		registerReceiver(collectStateReceiver, new IntentFilter(
				"com.aw.broadcast.update_collect_state"));
	}

	ImageView backTopButton;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Every receiver registered in onCreate is unregistered here; a new receiver needs a
		// matching call or it leaks with the activity.
		unregisterReceiver(memberReceiver);
		unregisterReceiver(collectStateReceiver);
		unregisterReceiver(filterMenuReceiver);
	}

	private void initHeader() {
		// Banner URL comes from the "url" extra, with the failure drawable used by the image
		// loader.
		headerView = LayoutInflater.from(mContext).inflate(R.layout.header_brand_detail, null);
		bannerImage = (ImageView) headerView.findViewById(R.id.iv_brand_banner);
		LogUtils.i("zl 0722 displayImage ");
		LogUtils.i("zl 0908 头部图片： " + intent.getStringExtra("url"));
		ImageLoaderHelper.getInstance(mContext, R.drawable.iv_home_loading_failure)
				.display(intent.getStringExtra("url"), bannerImage);

		bigCategoriesLayout = (RadioGroupFlowLayout) headerView.findViewById(R.id.fl_brand_big_categories);
		categoriesLayout = (RadioGroupFlowLayout) headerView.findViewById(R.id.rl_brand_categories);
		categoriesContainer = (LinearLayout) headerView.findViewById(R.id.ll_brand_categories);
		categoriesContainer.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left:
			finish();
			break;
		case R.id.title_bar_right:
			// filterShowing is set by the drawer listener, so the right title button toggles the
			// drawer either way.
			if (!filterShowing) {
				drawerLayout.openDrawer(Gravity.END);
			} else {
				drawerLayout.closeDrawer(Gravity.END);
			}
			break;
		}
	}

	private HttpHandler httpHandler;

	final void loadGoods() {
		// Any earlier handler goes through cancel() before being replaced, so httpHandler holds only
		// the newest request.
		if (httpHandler != null) {
			httpHandler.cancel();
		}

		pageIndex = 1; // 每次加载第一页的时候初始化pageIndex为1
		LogUtils.d("筛选条件:\"" + keyword + "\"");

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cate_id", categoryId);
			jsonObject.put("b_id", brandId);
			jsonObject.put("a_id", attrId);
			// The keyword itself is always sent empty; the drawer's filter string reaches the
			// server as a_id instead.
			jsonObject.put("keyword", "");
			jsonObject.put("good_commend", "1");
			jsonObject.put("member_id", LoginInfoUtils.getMemberId());
			jsonObject.put("m_size", pageSize);
			// m_size goes as a number and m_index as a string.
			jsonObject.put("m_index", pageIndex + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The handler is kept so that the next loadGoods can cancel this request.
		httpHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.BRAND_GOODS_LIST, jsonObject.toString(), new BrandDetailsFirstPageCallback(this), 0L);
	}

	final void loadMoreGoods() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cate_id", categoryId);
			jsonObject.put("b_id", brandId);
			jsonObject.put("a_id", attrId);
			jsonObject.put("keyword", "");
			jsonObject.put("good_commend", "1");
			jsonObject.put("member_id", LoginInfoUtils.getMemberId());
			jsonObject.put("m_size", pageSize);
			jsonObject.put("m_index", pageIndex + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Unlike loadGoods this does not cancel first; it only replaces httpHandler, so a later
		// loadGoods cancels this page request.
		httpHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.BRAND_GOODS_LIST, jsonObject.toString(), new BrandDetailsCallback(this), 0L);
	}

	private boolean hasLoadedData = false;

	/**
	 * Parses the response into BrandGoodsBean and refills goodsList in place. An empty result
	 * shows the no-data view and turns paging off; otherwise the list is shown and paging is
	 * re-enabled.
	 */
	void onGoodsLoaded(com.lidroid.xutils.http.ResponseInfo<Object> cash) {
		goodsList.clear();
		goodsBean = new Gson().fromJson(cash.result.toString(), BrandGoodsBean.class);
		goodsList.addAll(goodsBean.getResult());
		recyclerView.getAdapter().notifyDataSetChanged();
		if (goodsBean.getResult().size() <= 0) { // 没有获取到数据
			showNoData();
			recyclerView.setNoMoreData(true);
			// Nothing in this class sets a load listener again, so after an empty first page,
			// paging stays off for the life of the activity.
			recyclerView.setLoadDataListener(null);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			recyclerView.setNoMoreData(false);
			recyclerView.loadMoreComplete();
			// Once true, showNoData stops hiding the list when a later load fails.
			hasLoadedData = true;
		}
	}

	final void showNoData() {
		// Only before the first successful load; afterwards the list that was already shown stays
		// on screen.
		if (!hasLoadedData) {
			recyclerView.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
			noDataShowText.setText("数据没有获取到？别急，再试试!~");

			// With no network, the second message replaces the generic one.
			if (!RequestHelper.isNetworkAvailable(Awu.getInstance())) {
				noDataShowText.setText("别急，需要检查网络连接啦~");
			}
		}
	}

	final void onMoreGoodsLoaded(com.lidroid.xutils.http.ResponseInfo<Object> cash) {
		// preSize is taken before addAll so the insert range can be reported: with 20 items and a
		// 20-item page, positions 21 to 40 are announced.
		int preSize = goodsList.size();
		goodsBean = new Gson().fromJson(cash.result.toString(),
				BrandGoodsBean.class);
		goodsList.addAll(goodsBean.getResult());
		recyclerView.getAdapter().notifyItemRangeInserted(preSize + 1,
				goodsBean.getResult().size());
		// An empty page marks the end: paging is turned off and the listener removed.
		if (goodsBean.getResult().size() <= 0) { // 没有更多数据
			recyclerView.setNoMoreData(true);
			recyclerView.setLoadDataListener(null);
		} else {
			recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onResult(String result) {
		// Called with the drawer's filter string, which becomes attrId. The drawer closes first,
		// then page one reloads after 150 ms.
		drawerLayout.closeDrawer(Gravity.END);
		keyword = result;
		attrId = keyword; // 筛选条件
		refreshLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshLayout.setRefreshing(true);
				BrandDetailsActivity.this.loadGoods();
			}
		}, 150L);
	}

	/**
	 * One radio button per Class2 entry of the first Class1 entry, so getClass1 must not be empty.
	 * Each button's listener gets its position in that list so it can find the sub-categories
	 * later.
	 */
	private void buildBigCategories() {
		int index = 0;
		List<BrandDetailBean.Class2> class2s = detailBean.getResult()
				.getGoods_class().getClass1().get(0).getClass2();
		for (BrandDetailBean.Class2 category : class2s) {
			RadioButton radioButton = new RadioButton(mContext);
			radioButton.setText(category.getGc_name());
			radioButton
					.setBackgroundResource(R.drawable.sl_brand_radio);
			radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			ColorStateList colorStateList = getResources().getColorStateList(
					R.color.sl_brand_text_color);
			radioButton.setTextColor(colorStateList);
			int padding = ListViewUtil.scaleAndRound(10,
					Awu.getInstance().density);
			int paddingTB = ListViewUtil.scaleAndRound(5,
					Awu.getInstance().density);
			radioButton.setPadding(padding, paddingTB, padding, paddingTB);
			radioButton.setOnClickListener(new CategoryClickListener(index,
					category));
			bigCategoriesLayout.addView(radioButton);

			index++;
		}
	}

	// 一级菜单点击事件
	class CategoryClickListener implements View.OnClickListener {

		/**
		 * Position in the Class2 list; the listener uses it to look up that category's Class3 list
		 * when clicked.
		 */
		private int categoryIndex;
		private BrandDetailBean.Class2 category;

		public CategoryClickListener(int categoryIndex,
				BrandDetailBean.Class2 category) {
			this.categoryIndex = categoryIndex;
			this.category = category;
		}

		@Override
		public void onClick(View view) {
			// Set before branching, so both paths filter by the big category until a sub-category
			// check overrides it.
			categoryId = category.getGc_id();
			List<BrandDetailBean.Class3> class3 = detailBean.getResult().getGoods_class()
					.getClass1().get(0).getClass2().get(categoryIndex)
					.getClass3();
			// No sub-categories: broadcast the menu type, show the filter button, unlock the
			// drawer, hide the sub-category row and reload after 150 ms.
			if (class3 == null) {// 品牌类别没有二级菜单 根据菜单类别进行筛选
				Intent intent = new Intent(menuTypeAction);
				// The extra is true only for the big category at index 3.
				intent.putExtra("shoes", categoryIndex == 3);
				
				sendBroadcast(intent);
				categorySelected = false;
				titleBar.setRightVisibility(View.VISIBLE);
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				categoriesContainer.setVisibility(View.GONE);
				refreshLayout.postDelayed(new Runnable() {

					@Override
					public void run() {
						
						refreshLayout.setRefreshing(true);
						BrandDetailsActivity.this.loadGoods();
					}
				}, 150L);
				
				return;
			}
			// With sub-categories nothing is loaded here; the reload waits until a sub-category is
			// checked.
			categorySelected = true;
			titleBar.setRightVisibility(View.GONE);
			drawerLayout
					.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			categoriesContainer.setVisibility(View.VISIBLE);
			// Rebuilt only when a different big category is chosen. The branch above never resets
			// lastCategoryIndex, so returning to the previous category keeps its old buttons and
			// checked state.
			if (categoryIndex != lastCategoryIndex) {
				showSubCategories(categoryIndex);
				lastCategoryIndex = categoryIndex;
			}
		}

	}

	private void showSubCategories(final int categoryIndex) {
		categoriesContainer.setVisibility(View.VISIBLE);
		// Old sub-category buttons are removed before the new ones are added.
		categoriesLayout.removeAllViews();
		BrandDetailBean.Class2 class2 = detailBean.getResult()
				.getGoods_class().getClass1().get(0).getClass2()
				.get(categoryIndex);
		List<BrandDetailBean.Class3> class3 = class2.getClass3();
		// Only reached when the Class3 list is not null, because CategoryClickListener returns
		// early otherwise.
		for (final BrandDetailBean.Class3 category : class3) {
			RadioButton radioButton = new RadioButton(mContext);
			radioButton.setBackgroundResource(R.drawable.sl_brand_checkbox);
			radioButton.setText(category.getGc_name());
			radioButton.setTextSize(13);

			radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			ColorStateList colorStateList = getResources().getColorStateList(
					R.color.sl_brand_text_color);
			if (colorStateList != null) {
				radioButton.setTextColor(colorStateList);
			}
			radioButton
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Only the checked transition acts and unchecking is ignored, so each
							// pick triggers one reload.
							if (isChecked) {
								categoryId = category.getGc_id();
								// The drawer is unlocked here, but categorySelected stays true, so
								// the filter button stays hidden until a category without
								// sub-categories is picked.
								drawerLayout
										.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
								drawerLayout.closeDrawer(Gravity.RIGHT);
								Intent intent = new Intent(menuTypeAction);
								intent.putExtra("shoes", categoryIndex == 3);
								
								
								sendBroadcast(intent);

								refreshLayout.postDelayed(new Runnable() {
									@Override
									public void run() {
										refreshLayout.setRefreshing(true);
										BrandDetailsActivity.this.loadGoods();
									}
								}, 150L);
							}
						}
					});
			int padding = ListViewUtil.scaleAndRound(10,
					Awu.getInstance().density);
			int paddingTB = ListViewUtil.scaleAndRound(5,
					Awu.getInstance().density);
			radioButton.setPadding(padding, paddingTB, padding, paddingTB);

			categoriesLayout.addView(radioButton);
		}
	}

	@Override
	public void onRefresh() {
		loadGoods();
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer before it can leave the activity.
		if (filterShowing) {
			drawerLayout.closeDrawer(Gravity.RIGHT);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Registered for "change_member_state"; on each broadcast, page one reloads after 150 ms with
	 * the spinner shown.
	 */
	public class MemberBroadcastReceiver extends BroadcastReceiver {
		final BrandDetailsActivity activity = BrandDetailsActivity.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLayout.postDelayed(new Runnable() {
				public void run() {
					refreshLayout.setRefreshing(true);
					BrandDetailsActivity.this.loadGoods();
				}
			}, 150L);
		}

	}
	
	private class PreparedFilterMenuReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Hides the filter button when the filter-menu action arrives.
			if (intent.getAction().equals(filterMenuAction)) {
				titleBar.setRightVisibility(View.GONE);
			}
		}

	}
}
