/*
 * Lists the orders for a payment number for the logged-in member. onCreate reads pay_sn from the
 * launch intent before calling initViews, so requestOrders can send it. initViews sets up the list
 * and adapter and then starts the request under a progress dialog. An OrderLoadCallback built with
 * this activity handles the reply.
 */
package com.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aw.R;
import com.app.adapter.UndoOrderAdapter;
import com.aw.bean.OrderListBean;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.view.TitleBarActivity;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends TitleBarActivity implements View.OnClickListener{
    RecyclerView orderList;

    /**
     * Both lists start empty, and only orderItems is passed to the adapter.
     */
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity> orderGroups;
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> orderItems;
    private UndoOrderAdapter orderAdapter;
    private String paySn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        setTitleBarText("我的订单");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
         // If the extra is absent this is null, and JSONObject.put with a null value removes
         // pay_sn, so the key is left out of the request.
         paySn=getIntent().getStringExtra("pay_sn");
        initViews();
    }


    private void initViews() {
        orderList = (RecyclerView) findViewById(R.id.rv_myorder);
        orderGroups = new ArrayList<OrderListBean.ResultEntity.OrderAllEntity>();
        orderItems = new ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity>();
        // Besides the item list, the adapter also receives the RecyclerView itself.
        orderAdapter = new UndoOrderAdapter(mContext, orderItems,orderList);
        orderAdapter.setOnItemClickListener(new OrderItemClickListener(this));
        orderList.setAdapter(orderAdapter);
        orderList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The request is started only after the adapter and layout manager are attached.
        requestOrders();
    }

    private void requestOrders() {
        // Shows a progress dialog before the request is sent.
        mProcessDialog.setMessage("正在请求订单").show();
        JSONObject params = new JSONObject();
        try {
            // Posted as member_id and pay_sn to ORDER_LIST.
            params.put("member_id", LoginInfoUtils.getMemberId());
            params.put("pay_sn", paySn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ORDER_LIST, params.toString(), new OrderLoadCallback(this), 0L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
        }
    }

}
