/*
 * Shows a page-at-a-time list of orders filtered by the state_type argument, fetched by POSTing a
 * JSON body to ApiUrls.ORDER_LIST. onCreateView inflates the layout once and caches it. On that
 * first run initViews wires the list, adapter, header, footer and pull-to-refresh, sets
 * initialized, requests page one and registers an update receiver, which onDestroy unregisters.
 * fillOrders turns the server's order groups into the flat doneOrderList the adapter draws, and
 * updateEmptyView switches between that list and the no-data layout. Pull-to-refresh and the
 * "com.aw.update_done_order" broadcast both reload page one, while onMessage hands a
 * confirmed-receipt order id to the adapter.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.app.adapter.DoneOrderAdapter;
import com.aw.bean.OrderListBean;
import com.aw.broadcast.BroadcastManager;
import com.aw.constants.ApiUrls;
import com.aw.fragment.BaseFragment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表，可配置的，按 state_type 筛选，请求字段：m_index  m_size  state_type  member_id
 */

public class CommonOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private Context viewContext;
    private View rootView;
    AnimRFRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private DoneOrderAdapter adapter;
    /**
     * Raw order groups appended by fillOrders from every loaded page; doneOrderList holds the
     * flattened entries and is the same list handed to the adapter in initViews.
     */
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity> orderList;
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> doneOrderList;
    /**
     * Set at the end of initViews; until then loadData returns without sending anything.
     */
    private boolean initialized = false;
    /**
     * Page number sent as m_index, starting at 1 and reset to 1 whenever loadData is asked for the
     * first page.
     */
    int pageIndex =1;
    /**
     * Sent as m_size, so each request asks for 10 entries.
     */
    private final int pageSize = 10;
    private View emptyHeaderView;
    private View footerView;
    private CommonOrderUpdateReceiver receiver;
    private View noDataLayout;
    private View goShoppingButton;

    /**
     * Stores state_type in the arguments; loadData calls equals on it, so a fragment built without
     * this argument fails there with NullPointerException.
     */
    public static CommonOrderFragment newInstance(String state_type) {
        CommonOrderFragment fragment = new CommonOrderFragment();
        Bundle bundle=new Bundle();
        bundle.putString("state_type", state_type);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_done_order, container, false);
            // Runs only when no view is cached, so the first load and the receiver registration
            // happen once per fragment instance, not on every view recreation.
            initViews();
        }else {
            // On a later onCreateView the cached rootView can still be attached to its old parent.
            // Returning it while it still has a parent would throw IllegalStateException when the
            // new container adds it, so the rootView is detached from its old parent first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews() {
        // Kept so that onDestroy unregisters the receiver on the same context it was registered
        // on.
        viewContext = rootView.getContext();
        recyclerView = (AnimRFRecyclerView) rootView.findViewById(R.id.rv_myorder);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.order_swipe_refresh_layout);
        noDataLayout = rootView.findViewById(R.id.no_data_layout);
        goShoppingButton = rootView.findViewById(R.id.go_shopping);
        goShoppingButton.setOnClickListener(new FinishOrderClickListener(this));

        SwipeRefreshStyler.apply(refreshLayout);
        refreshLayout.setOnRefreshListener(this);


        orderList = new ArrayList<>();
        doneOrderList = new ArrayList<>();
        adapter = new DoneOrderAdapter(viewContext,doneOrderList,recyclerView);

        // An empty view serves as the list header, and the footer below uses the load-more layout.
        emptyHeaderView = new View(context);
        recyclerView.addHeaderView(emptyHeaderView);

        footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_footer_view, null);
        recyclerView.addFooterView(footerView);

        adapter.setClickListener(new DoneOrderItemClickListener(this));

        Bundle bundle = getArguments();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Must be set before loadData(true), otherwise its initialized check would drop this first
        // request.
        initialized = true;
        loadData(true);
        IntentFilter filter = new IntentFilter("com.aw.update_done_order");
        receiver = new CommonOrderUpdateReceiver();
        viewContext.registerReceiver(receiver, filter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewContext.unregisterReceiver(receiver);
    }

    /**
     * Builds the request body with every value as a string, for example page 2 gives m_index "2"
     * and m_size "10". A state_type of "0" is sent as an empty string, and any other value is sent
     * unchanged. A JSONException is only printed, and the request still goes out with whatever was
     * put. The callback receives this fragment, the arguments and the firstPage flag.
     */
    void loadData(final boolean firstPage) {
        if (!initialized)
            return;

        Bundle bundle = getArguments();
        if(firstPage)
            pageIndex = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            jsonObject.put("m_index", "" + pageIndex);
            jsonObject.put("m_size", ""+pageSize);
            jsonObject.put("state_type", bundle.getString("state_type").equals("0") ? "" : bundle.getString("state_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_LIST, jsonObject.toString(), new OrderListLoadCallback(this, bundle, firstPage), 0);

    }


    /**
     * Shows the list when doneOrderList has entries and the no-data layout otherwise; INVISIBLE
     * keeps the list's layout space while it is hidden.
     */
    final void updateEmptyView() {
        if(doneOrderList.size() > 0){
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

   /**
    * Appends the page's groups to orderList, then walks every group now held in orderList. Groups
    * whose order_state is "10" are merged into one synthetic entry, and all other groups have
    * their child entries copied into doneOrderList as they are.
    */
   void fillOrders(OrderListBean bean) {
        orderList.addAll(bean.getResult().getOrder_all());
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrder_state().equals("10")) {
                ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> chidList = new ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity>();
                chidList.addAll(orderList.get(i).getOrder_list());
                OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity newChild = new OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity();
                // Identity, buyer, time, refund, shipping and receiver fields all come from the
                // first child, so such a group needs at least one child or get(0) throws
                // IndexOutOfBoundsException.
                String order_id = chidList.get(0).getOrder_id();
                String order_sn = chidList.get(0).getOrder_sn();
                String pay_sn = chidList.get(0).getPay_sn();
                String store_id = chidList.get(0).getStore_id();
                String buyer_id = chidList.get(0).getBuyer_id();
                String buyer_name = chidList.get(0).getBuyer_name();
                String buyer_email = chidList.get(0).getBuyer_email();
                String add_time = chidList.get(0).getAdd_time();
                float goods_amount_float = 0;
                float goods_freight_float = 0;
                float pd_amount_float = 0;
                // Sums goods_amount and pd_amount over all children; a value that fails to parse
                // is printed and skipped.
                for (int j = 0; j < chidList.size(); j++) {
                    LogUtils.i("dev 0705 订单列表[" + j + "]：" + chidList.get(j));
                    try {
                        String goods_amount = chidList.get(j).getGoods_amount();
                        goods_amount_float = goods_amount_float + Float.parseFloat(goods_amount);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    // Freight is added only while the running total is not positive, so the first
                    // positive freight wins: children with freight "0", "8", "5" give 0, then 8,
                    // and then 5 is skipped, for a total of 8.
                    if (goods_freight_float <= 0){
                        try {
                            String goods_freight = chidList.get(j).getGoods_freight();
                            goods_freight_float = goods_freight_float + Float.parseFloat(goods_freight);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        String pd_amount = chidList.get(j).getPd_amount();
                        pd_amount_float = pd_amount_float + Float.parseFloat(pd_amount);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
                String goods_amount_total = String.valueOf(goods_amount_float);
                // The order amount is goods plus freight: goods "30" and "20" with freight 8 give
                // "50.0" for goods and "58.0" for the order, since String.valueOf on a float
                // writes a decimal part.
                String order_amount_total = String.valueOf(goods_amount_float + goods_freight_float);
                String goods_freight_total = String.valueOf(goods_freight_float);
                String pd_amount_total = String.valueOf(pd_amount_float);
                String refund_state = chidList.get(0).getRefund_state();
                String refund_amount = chidList.get(0).getRefund_amount();
                String shipping_code = chidList.get(0).getShipping_code();
                newChild.setAdd_time(add_time);
                newChild.setBuyer_email(buyer_email);
                newChild.setBuyer_id(buyer_id);
                newChild.setBuyer_name(buyer_name);
                newChild.setGoods_amount(goods_amount_total);
                newChild.setGoods_freight(goods_freight_total);
                newChild.setOrder_id(order_id);
                newChild.setOrder_amount(order_amount_total);
                newChild.setOrder_sn(order_sn);
                // The merged entry's order_state becomes the text "未付款" and its store name becomes
                // a fixed literal, in place of the server values.
                newChild.setOrder_state("未付款");
                newChild.setPay_sn(pay_sn);
                newChild.setPd_amount(pd_amount_total);
                newChild.setRefund_amount(refund_amount);
                newChild.setRefund_state(refund_state);
                newChild.setShipping_code(shipping_code);
                newChild.setStore_id(store_id);
                newChild.setStore_name("示例商城");
                newChild.setReciver_info(chidList.get(0).getReciver_info());
                ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> goodsList = new ArrayList<>();
                // Goods from all children are concatenated, so the single merged entry lists every
                // item of the group.
                for (int j = 0; j < chidList.size(); j++) {
                    goodsList.addAll(chidList.get(j).getExtend_order_goods());
                }
                newChild.setExtend_order_goods(goodsList);
                doneOrderList.add(newChild);
            } else {
                doneOrderList.addAll(orderList.get(i).getOrder_list());
            }
        }
    }

    @Override
    public void onMessage(String action, Intent data) {
        // When the action matches the first receiver's action from BroadcastManager, the order id
        // that receiver reads from the intent is forwarded.
        if (BroadcastManager.getInstance().receivers.firstReceiver.getAction().equals(action)) {
            LogUtils.i("dev 0601 广播接收到了，确认收货");
            onOrderReceived(BroadcastManager.getInstance().receivers.firstReceiver.getOrderId(data));
        }
    }

    public void onOrderReceived(String orderId) {
        // The adapter exists only after initViews, so a message arriving before that is ignored.
        if(adapter != null){
            LogUtils.i("dev 0601 广播接收到了，确认收货orderID:" + orderId);
            adapter.markOrderCompleted(orderId);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Reacts to the "com.aw.update_done_order" broadcast by reloading page one and scrolling the
     * list back to its first item.
     */
    private class CommonOrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.aw.update_done_order")){
                loadData(true);
                recyclerView.scrollToItem(0);
            }
        }
    }
}
