/*
 * Shows the member's wish list in a two-column grid, loaded page by page. setupTitleBar sets up
 * the title bar, binds the RecyclerView and builds the adapter over goodsList. It then requests
 * the first page, and WishDataRequestCallback receives the reply together with the isFirst flag.
 * markAllCollected sets every item's collected flag to 1. pageIndex, goodsList, recyclerView and
 * brandGoods are package-visible, so other classes in this package can read and change them.
 */
package com.aw.fragment.account;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.aw.R;
import com.app.adapter.WishAdapter;
import com.aw.bean.BrandGoodsBean;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WishFragment extends TitleBarFragment implements View.OnClickListener {

    private WishAdapter adapter;
    AnimRFRecyclerView recyclerView;
    List<BrandGoodsBean.Result> goodsList;
    /**
     * One-based page number, sent with each request alongside the fixed page size of 10.
     */
    int pageIndex = 1;
    private final int pageSize = 10;
    BrandGoodsBean brandGoods;
    private View footerView;

    @Override
    public void setupTitleBar(View rootView) {

        setTitleBarText(getResources().getString(R.string.title_my_wish));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
        bindViews(rootView);
        setupRecycler();

        loadWishes(true);
    }

    private void bindViews(View mainView) {
        recyclerView = (AnimRFRecyclerView) mainView.findViewById(R.id.rv_mywish);
    }

    private void setupRecycler() {
        goodsList = new ArrayList<BrandGoodsBean.Result>();
        adapter = new WishAdapter(context, goodsList);
        // An empty View serves as the header, so item positions in the grid follow one header
        // slot.
        recyclerView.addHeaderView(new View(context));
        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(footerView);
        // The listener is given this fragment so item clicks can act on it.
        adapter.setOnGoodsClickListener(new WishItemClickListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
    }

    void loadWishes(boolean isFirst) {
        JSONObject wishesParams = new JSONObject();
        try {
            wishesParams.put("member_id", LoginInfoUtils.getMemberId());
            // Paging values are sent as strings; the first load sends "1" for m_index and "10" for
            // m_size.
            wishesParams.put("m_index", "" + pageIndex);
            wishesParams.put("m_size", "" + pageSize);

        } catch (JSONException e) {
            // On JSONException only the stack trace is printed and the partly filled object is
            // still sent.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.wishListUrl, wishesParams.toString(),
                new WishDataRequestCallback(this, isFirst), 0L);
    }

    /**
     * Sets is_collected to 1 on every element of the given list. An empty list changes nothing,
     * and a null list throws.
     */
    void markAllCollected(List<BrandGoodsBean.Result> wishes) {
        for(int i = 0, size = wishes.size(); i < size; i++) {
            wishes.get(i).setIs_collected(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                ((WishActivity) activity).backFragment();
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_wish;
    }
}
