/*
 * Shows a list of orders for the state_type argument, rebuilt from scratch on every onCreateView.
 * Each run creates new lists, a new adapter, header and footer, then sends a first-page request to
 * ApiUrls.ORDER_LIST and registers a fresh receiver for the "com.aw.update_done_order" broadcast.
 * loadData sends state_type exactly as given, with no mapping of "0" to empty, and passes the
 * result to DoneOrderListCallback. The broadcast reloads page one and scrolls to the top.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.app.adapter.DoneOrderAdapter;
import com.aw.bean.OrderListBean;
import com.aw.constants.ApiUrls;
import com.aw.fragment.BaseFragment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DoneOrderFragment extends BaseFragment {
    private Context viewContext;
    AnimRFRecyclerView recyclerView;
    private DoneOrderAdapter adapter;
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity> orderList;
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> doneOrderList;
    /**
     * Page number sent as m_index; loadData resets it to 1 for a first-page request.
     */
    int pageIndex =1;
    private final int pageSize = 10;
    private View goodsHeaderView;
    private View footerView;
    private DoneOrderUpdateReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_done_order, null);
        // Each onCreateView run registers a new receiver here, after unregistering the one held
        // before. onDestroy unregisters the one held last.
        if (receiver != null) {
            // viewContext still holds the context from the previous run here and is replaced only
            // on the next line, so the unregister happens on the context the old receiver was
            // registered with.
            viewContext.unregisterReceiver(receiver);
        }
        viewContext = rootView.getContext();
        recyclerView = (AnimRFRecyclerView) rootView.findViewById(R.id.rv_myorder);
        orderList = new ArrayList<>();
        // Fresh lists and a fresh adapter are made each time, so entries from an earlier view are
        // not carried over.
        doneOrderList = new ArrayList<>();
        adapter = new DoneOrderAdapter(viewContext,doneOrderList,recyclerView);

        goodsHeaderView = new View(context);
        recyclerView.addHeaderView(goodsHeaderView);

        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(footerView);


        adapter.setClickListener(new DoneOrderDetailOpenListener(this));

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadData(true);
        IntentFilter filter = new IntentFilter("com.aw.update_done_order");
        receiver = new DoneOrderUpdateReceiver();
        viewContext.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewContext.unregisterReceiver(receiver);
    }

    /**
     * Has no initialized guard, so it sends as soon as it is called. It needs an arguments bundle.
     * A missing state_type value leaves that key out of the body, since JSONObject.put with a null
     * value removes the name. A JSONException is printed and the request is still sent.
     */
    final void loadData(final boolean firstPage) {
        Bundle bundle = getArguments();
        if(firstPage)
            pageIndex = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            jsonObject.put("m_index", "" + pageIndex);
            jsonObject.put("m_size", ""+pageSize);
            jsonObject.put("state_type", bundle.getString("state_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_LIST, jsonObject.toString(), new DoneOrderListCallback(this, firstPage), 0);

    }


    /**
     * Reloads page one and scrolls to the first item when the update broadcast arrives.
     */
    private class DoneOrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.aw.update_done_order")){
                loadData(true);
                recyclerView.scrollToItem(0);
            }
        }
    }
}
