/*
 * Shows the member's unfinished orders in a vertical RecyclerView and reloads them whenever the
 * "com.aw.update_undo_order" broadcast arrives. onCreateView creates the two lists and the adapter
 * over orderList, then calls loadOrders. loadOrders empties both lists, shows the loading dialog
 * and posts the order-list request with an UndoOrderRequestCallback that receives this fragment.
 * handleOrderList turns a parsed OrderListBean into display rows: groups in state "10" collapse
 * into one merged row, while other groups contribute their child orders unchanged. orderAllList
 * holds the raw groups and orderList the rows, so both must be cleared together before each
 * reload.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;
import com.app.adapter.UndoOrderAdapter;
import com.aw.bean.OrderListBean;
import com.aw.constants.ApiUrls;
import com.aw.fragment.BaseFragment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UndoOrderFragment extends BaseFragment implements View.OnClickListener{

    private Context viewContext;
    private UndoOrderAdapter adapter;
    /**
     * Rows handed to the adapter; after onCreateView this list is only cleared and refilled, never
     * reassigned.
     */
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> orderList;
    /**
     * Raw order groups from the latest response, used only while building orderList.
     */
    private ArrayList<OrderListBean.ResultEntity.OrderAllEntity> orderAllList;
    RecyclerView recyclerView;
    private OrderRefreshReceiver refreshReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_undo_order,null);
        viewContext = view.getContext();

        //初始化data
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_myorder);
        orderAllList = new ArrayList<>();
        orderList = new ArrayList<>();
        adapter = new UndoOrderAdapter(viewContext,orderList,recyclerView);

        //创建适配器
        adapter.setOnItemClickListener(new UndoOrderItemClickListener(UndoOrderFragment.this));
        recyclerView.setAdapter(adapter);

        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        loadOrders();

        //注册刷新广播
        IntentFilter refreshFilter = new IntentFilter("com.aw.update_undo_order");
        // If the view is created again for the same fragment instance, the receiver from the
        // previous view is unregistered first so only one copy stays registered.
        if (refreshReceiver != null) {
            viewContext.unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new OrderRefreshReceiver();
        viewContext.registerReceiver(refreshReceiver, refreshFilter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreateView; onCreateView's null check handles the
        // earlier one when the view is rebuilt before this.
        viewContext.unregisterReceiver(refreshReceiver);
    }

    private void loadOrders() {
        // Both lists are cleared before the request, so rows appended from the new response never
        // mix with the previous load.
        orderAllList.clear();
        orderList.clear();

        /** 展示正在请求 */
        loadingDialog.setMessage("正在请求订单").show();
        //组装请求参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            // Asks for page 1 with a page size of 10000, so all matching orders come back in one
            // page; state_type is sent as 1.
            jsonObject.put("m_index", "1");
            jsonObject.put("m_size", "10000");
            jsonObject.put("state_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.orderListUrl, jsonObject.toString(), new UndoOrderRequestCallback(this), 0L);
    }

    final void handleOrderList(OrderListBean orderListBean) {
        // Appends to orderAllList and then walks every group in it, so it relies on loadOrders
        // having cleared the list; a second call without that clear would process the earlier
        // groups again.
        orderAllList.addAll(orderListBean.getResult().getOrder_all());
        for (int i = 0; i < orderAllList.size(); i++) {
            if(orderAllList.get(i).getOrder_state().equals("10")){      //状态为 10 的订单，把其子订单合并为一条
                ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> oldorderlist = new ArrayList<>();
                oldorderlist.addAll(orderAllList.get(i).getOrder_list());
                //合并子订单
                OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity orderListEntity = new OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity();
                // Identity, buyer, refund and shipping fields of the merged row come from the
                // first child order, so a state-10 group must hold at least one child.
                String order_id = oldorderlist.get(0).getOrder_id();
                String order_sn = oldorderlist.get(0).getOrder_sn();
                String pay_sn = oldorderlist.get(0).getPay_sn();
                String store_id = oldorderlist.get(0).getStore_id();
                String buyer_id = oldorderlist.get(0).getBuyer_id();
                String buyer_name = oldorderlist.get(0).getBuyer_name();
                String buyer_email = oldorderlist.get(0).getBuyer_email();
                String add_time = oldorderlist.get(0).getAdd_time();

                float finaldepositTotal = 0,finalorderAmonut = 0,finalDepositFee = 0,finalExpressFee = 0;
                // Sums four amounts over all children as floats: goods_amount, order_amount,
                // goods_freight and pd_amount. Two children with goods_amount "10.5" and "20" give
                // 30.5, stored as "30.5"; a non-numeric amount makes parseFloat throw
                // NumberFormatException.
                for (int j = 0; j < oldorderlist.size(); j++) {
                    finaldepositTotal += Float.parseFloat(oldorderlist.get(j).getGoods_amount());
                    finalorderAmonut += Float.parseFloat(oldorderlist.get(j).getOrder_amount());
                    finalDepositFee += Float.parseFloat(oldorderlist.get(j).getGoods_freight());
                    finalExpressFee += Float.parseFloat(oldorderlist.get(j).getPd_amount());
                }
                String goods_amount = String.valueOf(finaldepositTotal);
                String order_amount = String.valueOf(finalorderAmonut);
                String goods_freight = String.valueOf(finalDepositFee);
                String pd_amount = String.valueOf(finalExpressFee);
                String refund_state = oldorderlist.get(0).getRefund_state();
                String refund_amount = oldorderlist.get(0).getRefund_amount();
                String shipping_code = oldorderlist.get(0).getShipping_code();

                orderListEntity.setAdd_time(add_time);
                orderListEntity.setBuyer_email(buyer_email);
                orderListEntity.setBuyer_id(buyer_id);
                orderListEntity.setBuyer_name(buyer_name);
                orderListEntity.setGoods_amount(goods_amount);
                orderListEntity.setGoods_freight(goods_freight);
                orderListEntity.setOrder_id(order_id);
                orderListEntity.setOrder_amount(order_amount);
                orderListEntity.setOrder_sn(order_sn);
                // The merged row gets a fixed state text and a fixed store name instead of values
                // taken from the children.
                orderListEntity.setOrder_state("未付款");
                orderListEntity.setPay_sn(pay_sn);
                orderListEntity.setPd_amount(pd_amount);
                orderListEntity.setRefund_amount(refund_amount);
                orderListEntity.setRefund_state(refund_state);
                orderListEntity.setShipping_code(shipping_code);
                orderListEntity.setStore_id(store_id);
                orderListEntity.setStore_name("示例商店");
                orderListEntity.setReciver_info(oldorderlist.get(0).getReciver_info());
                ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> orderGoodsEntityArrayList = new ArrayList<>();
                // Goods of every child are concatenated in child order, so the single merged row
                // lists all items of the group.
                for (int j = 0; j < oldorderlist.size(); j++){
                    orderGoodsEntityArrayList.addAll(oldorderlist.get(j).getExtend_order_goods());
                }
                orderListEntity.setExtend_order_goods(orderGoodsEntityArrayList);
                orderList.add(orderListEntity);
            }else{
                // Groups in any other state add each child order as its own row.
                orderList.addAll(orderAllList.get(i).getOrder_list());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private class OrderRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.aw.update_undo_order")){
                loadOrders();
                // loadOrders has just cleared the rows and sent a new request, and the list view
                // is moved back to its origin.
                recyclerView.scrollTo(0, 0);
            }
        }
    }
}
