package com.aw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.shop.activity.GoodsListActivity;
import com.app.adapter.GoodsListAdapter;
import com.app.adapter.ScrollViewStaggeredLayoutManager;
import com.aw.model.GoodsModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

/**
 * Shows a GoodsModel list, supplied by setGoods, in a two-column vertical staggered grid wrapped
 * in a pull-to-refresh frame. The host must be a GoodsListActivity, whose handler is fetched in
 * onCreateView. Item clicks go to FilteredGoodsItemListener, and pulls go to
 * FilteredGoodsRefreshHandler.
 */
public class FilteredGoodsFragment extends Fragment {

    PtrClassicFrameLayout ptrLayout;

    ArrayList<GoodsModel> goods;

    /**
     * Must be called before onCreateView, because the adapter is built there from this list
     * reference.
     */
    public void setGoods(ArrayList<GoodsModel> goods) {

        this.goods = goods;
    }

    private Handler handler;

    private GoodsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("Content")) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filtered_goods, container, false);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_filtered_goods);
        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrf_filtered_goods);

        // Casting to GoodsListActivity throws if the fragment is attached to any other activity.
        handler = ((GoodsListActivity) getActivity()).getHandler();

        // The adapter keeps the goods list passed to it, so later changes to that list need an
        // adapter notify to show.
        adapter = new GoodsListAdapter(getActivity(), goods);
        rv.setAdapter(adapter);

        // Two spans, laid out vertically.
        ScrollViewStaggeredLayoutManager layoutManager = new ScrollViewStaggeredLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        adapter.setListener(new FilteredGoodsItemListener(this));

        // Pull gestures on ptrLayout go to FilteredGoodsRefreshHandler, which is given this
        // fragment.
        ptrLayout.setPtrHandler(new FilteredGoodsRefreshHandler(this));


        return view;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
