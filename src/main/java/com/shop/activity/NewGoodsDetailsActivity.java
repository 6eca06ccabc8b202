/*
 * Shows a paged two-column grid of recommended goods for the brand in the b_id extra, under a
 * header whose banner comes from the url extra. requestFirstPage resets pageNumber to 1 and sends
 * with a NewGoodsLoadCallback. requestNextPage sends the current pageNumber with a
 * NewGoodsPageCallback. onRefreshLoaded replaces the shared goods list and onMoreLoaded appends to
 * it. Both stop further loading once a page returns fewer than pageSize items. A member-state
 * receiver schedules a refresh, and a receiver built with the goods list and grid listens for
 * collect-state broadcasts.
 */
package com.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.app.adapter.BrandDetailAdapter;
import com.aw.bean.BrandGoodsBean;
import com.aw.broadcast.UpdateCollectStateReceiver;
import com.aw.constants.ApiUrls;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.RadioGroupFlowLayout;
import com.aw.view.TitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private View headerView;
    private View footerView;
    private ImageView bannerImage;
    PtrClassicFrameLayout refreshLayout;
    AnimRFRecyclerView goodsList;
    private BrandDetailAdapter goodsAdapter;
    private BrandGoodsBean goodsBean;
    List<BrandGoodsBean.Result> goods;
    private RadioGroupFlowLayout bigCategoryLayout;
    private RadioGroupFlowLayout categoryLayout;
    private LinearLayout categoryContainer;
    private Intent launchIntent;
    private BroadcastReceiver memberReceiver;
    /**
     * Reacts to change_member_state by posting a ReceiverRefreshRunnable on refreshLayout after
     * 150 ms.
     */
    public class MemberBroadcastReceiver extends BroadcastReceiver {
        final NewGoodsDetailsActivity activity = NewGoodsDetailsActivity.this;
        public MemberBroadcastReceiver() {
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.postDelayed(new ReceiverRefreshRunnable(this),150);
        }
    }
    private UpdateCollectStateReceiver collectStateReceiver;
    /**
     * Handle of the latest request; each request method overwrites it.
     */
    HttpHandler requestHandler;
    /**
     * Sent as m_index. requestFirstPage resets it to 1, while requestNextPage sends it unchanged.
     */
    int pageNumber = 1;
    /**
     * Sent as m_size; a reply shorter than this is treated as the last page.
     */
    private int pageSize = 20;
    private int selectedCategory = -1;
    private String filterLabel = "";
    private String categoryId = "";
    private String brandId = "";
    private String areaId = "";

    @Override
    public String pageEventName() {
        return "推荐商品";
    }

    @Override
    public String pageTitle() {
        return "推荐商品";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        brandId = launchIntent.getStringExtra("b_id");

        setContentView(R.layout.activity_new_goods_details);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleBarText("推荐商品");
        titleBar.setTitleBarColor(getResources().getColor(R.color.awu_unify_gray_black_color));
        titleBar.setLeftDrawable(R.drawable.ic_action_back);
        titleBar.setTitleBarLeftClick(this);
        memberReceiver = new MemberBroadcastReceiver();
        IntentFilter memberFilter = new IntentFilter("change_member_state");
        // Registered here and unregistered in onDestroy, together with collectStateReceiver.
        registerReceiver(memberReceiver, memberFilter);
        initHeader();
        goodsList = (AnimRFRecyclerView) findViewById(R.id.rv_brand_detail);
        // Two columns per row.
        goodsList.setLayoutManager(new GridLayoutManager(mContext, 2));
        goods = new ArrayList<BrandGoodsBean.Result>();
        goodsAdapter = new BrandDetailAdapter(mContext, goods);
        goodsList.setAdapter(goodsAdapter);
        goodsList.addHeaderView(headerView);
        NewGoodsHandler newGoodsHandler = new NewGoodsHandler(this);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.loadmore_footer_view, null);
        goodsList.addFooterView(footerView);
        // Scroll-end loading goes through a LoadMoreListener given this activity and the
        // NewGoodsHandler built above.
        goodsList.setLoadDataListener(new LoadMoreListener(this, newGoodsHandler));

        goodsAdapter.setOnGoodsClickListener(new NewGoodsItemClickListener(NewGoodsDetailsActivity.this));
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_brand_detail);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
        // Posted 150 ms later, after the grid, adapter and refresh handler set up above are in
        // place.
        refreshLayout.postDelayed(new AutoRefreshRunnable(this), 150);
        collectStateReceiver = new UpdateCollectStateReceiver(goods, goodsList, "brand_detail");
        registerReceiver(collectStateReceiver, new IntentFilter("com.aw.broadcast.update_collect_state"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(memberReceiver);
        unregisterReceiver(collectStateReceiver);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_brand_detail, null);
        bannerImage = (ImageView) headerView.findViewById(R.id.iv_brand_banner);
        // The banner comes from the url extra, with a failure drawable given to the loader.
        ImageLoaderHelper.getInstance(mContext, R.drawable.iv_home_loading_failure).display(launchIntent.getStringExtra("url"), bannerImage);
        bigCategoryLayout = (RadioGroupFlowLayout) headerView.findViewById(R.id.fl_brand_big_categories);
        categoryLayout = (RadioGroupFlowLayout) headerView.findViewById(R.id.rl_brand_categories);
        categoryContainer = (LinearLayout) headerView.findViewById(R.id.ll_brand_categories);
        // The category container starts hidden.
        categoryContainer.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

    final void requestFirstPage() {
        // Resets paging to page 1 before the request body is built.
        pageNumber = 1;
        LogUtils.d("筛选条件:\"" + filterLabel + "\"");
        JSONObject params = new JSONObject();
        try {
            params.put("cate_id", categoryId);
            params.put("b_id", brandId);
            params.put("a_id", areaId);
            params.put("keyword", "");
            params.put("good_commend", "1");
            params.put("member_id", LoginInfoUtils.getMemberId());
            params.put("m_size", pageSize);
            params.put("m_index", (pageNumber + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to a NewGoodsLoadCallback; requestNextPage builds the same body but uses
        // a NewGoodsPageCallback.
        requestHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.GOODS_LIST, params.toString(), new NewGoodsLoadCallback(this), 0L);
    }





    final void requestNextPage() {/*请求下一页*/
        JSONObject params = new JSONObject();
        try {
            params.put("cate_id", categoryId);
            params.put("b_id", brandId);
            params.put("a_id", areaId);
            params.put("keyword", "");
            params.put("good_commend", "1");
            params.put("member_id", LoginInfoUtils.getMemberId());
            params.put("m_size", pageSize);
            params.put("m_index", (pageNumber + ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestHandler = RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.GOODS_LIST, params.toString(), new NewGoodsPageCallback(this), 0L);
    }

    final void onRefreshLoaded(com.lidroid.xutils.http.ResponseInfo<Object> response) {/*刷新*/
        // Old rows are dropped before the new page is parsed and added.
        goods.clear();
        Gson gson = new Gson();
        goodsBean = gson.fromJson(response.result.toString(), BrandGoodsBean.class);
        goods.addAll(goodsBean.getResult());
        goodsList.getAdapter().notifyDataSetChanged();
        // Example: with pageSize 20, a reply of 12 items marks no more data and removes the load
        // listener, so scrolling no longer asks for more. A reply of 20 items ends the current
        // load and keeps paging on.
        if (goodsBean.getResult().size() < pageSize) {
            goodsList.setNoMoreData(true);
            goodsList.setLoadDataListener(null);
        } else {
            goodsList.loadMoreComplete();
        }
    }
    final void onMoreLoaded(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        // The item count before appending, used to place the insert notification.
        int curPos = goods.size();
        Gson gson = new Gson();
        goodsBean = gson.fromJson(response.result.toString(), BrandGoodsBean.class);
        goods.addAll(goodsBean.getResult());
        // Reports the insert starting at curPos + 1 for as many rows as arrived. Example: with 20
        // goods and 20 new ones, the range reported starts at 21 and has 20 rows.
        goodsList.getAdapter().notifyItemRangeInserted(curPos + 1, goodsBean.getResult().size());
        if (goodsBean.getResult().size() < pageSize) {
            goodsList.setNoMoreData(true);
            goodsList.setLoadDataListener(null);
        } else {
            goodsList.loadMoreComplete();
        }
    }


}
