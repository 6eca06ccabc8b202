/*
 * Shows one order's details. The order passed in through the order_detail extra supplies a pay
 * serial number, and loadDetail requests the full detail for it with the member id from
 * LoginInfoUtils. showOrder fills the receiver, address, store, status, goods list and money views
 * from a result list. The request is sent on create, on every resume and on pull-to-refresh,
 * differing only in the loading flags. The bottom bar's buttons and listeners depend on the order
 * state, and a broadcast receiver updates a goods item's return type in place and then
 * rebroadcasts.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.aw.R;
import com.app.adapter.OrderDetailGoodsAdapter;
import com.aw.bean.OrderListBean;
import com.aw.model.OrderDialogs;
import com.aw.request.api.order.ApiOrderDetail;
import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.util.LoginInfoUtils;
import com.aw.util.MaskUtil;
import com.aw.util.SloganUtil;
import com.aw.util.ToastUtil;
import com.aw.util.XListViewToScroll;
import com.aw.view.TitleBarActivity;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.lidroid.xutils.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class OrderDetailActivity extends TitleBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Intent intent;

    private TextView warningText;
    private TextView snText;
    private TextView timeText;
    private TextView nameText;
    private TextView cityText;
    private TextView addressText;
    private TextView phoneText;
    private TextView shopText;
    private TextView statusText;
    private TextView moneyText;
    private TextView transText;
    private TextView sumText;

    private ScrollView scrollView;

    private TextView connectServiceText;
    private LinearLayout bottomBar;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * 订单商品列表
     */
    private XListViewToScroll goodsList;
    private OrderDetailGoodsAdapter goodsAdapter;
    private List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> goodsItems;

    /**
     * 订单状态
     */
    private String orderState;
    /**
     * 价格、运费、总价
     */
    private String goodsAmount;
    private String goodsFreight;
    String orderAmount;
    /**
     * 下单时间、编号
     */
    private String addTime;
    String orderSn;
    // 支付单号
    String paySn;
    /**
     * 收件人
     */
    private String receiverName;
    private String city;
    private String district;
    /**
     * Receiver phone after MaskUtil.maskPhone, shown instead of the raw number.
     */
    private String maskedPhone;
    String storeName;
    private RefundStateReceiver refundReceiver;

    SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        intent = getIntent();
        OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity orderDetail = (OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity) intent.getSerializableExtra("order_detail");
        // Without the extra, only a toast appears: no refresh listener, first load or receiver is
        // set up. That is why onDestroy checks refundReceiver for null.
        if (orderDetail != null) {
            paySn = orderDetail.getPay_sn();
            LogUtils.i("wq 0811 订单详情 pay_sn:" + paySn);
            LogUtils.i("wq 0811 订单详情 order:" + orderDetail.toString());
            // 加载订单详情
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            SwipeRefreshStyler.apply(refreshLayout);
            refreshLayout.setOnRefreshListener(this);
            // The first load turns the request's loading dialog on and passes true for showloading
            // to OrderDetailLoadCallback.
            loadDetail(true, true);

            IntentFilter filter = new IntentFilter("com.aw.change_refund_state");
            refundReceiver = new RefundStateReceiver();
            registerReceiver(refundReceiver, filter);
        } else {
            ToastUtil.showToast("抱歉，订单数据出现问题");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with both flags off each time the page returns to the front. On first launch
        // this runs right after the onCreate request, so two requests go out.
        loadDetail(false, false);
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh turns the request's dialog off but passes true for showloading to the
        // callback.
        loadDetail(false, true);
    }

    /**
     * 加载订单详情
     *
     */
    private void loadDetail(boolean needloading, boolean showloading) {
        // 请求数据
        ApiOrderDetail apiDetailRequest = new ApiOrderDetail(this, LoginInfoUtils.getMemberId(), paySn);
        apiDetailRequest.setProgressContent("正在获取订单信息");
        // needloading controls the request's own loading dialog. showloading is not used here and
        // goes only to the callback.
        apiDetailRequest.isNeedLoading(needloading);
        apiDetailRequest.request(new OrderDetailLoadCallback(this, apiDetailRequest, showloading));
    }

    void sendDetailRequest(HttpPostJsonRequestBase request) {
        // Shows the cancel dialog from OrderDialogs for the given request, passing an
        // OrderChangeListener bound to this activity.
        OrderDialogs.showCancelOrderDialog(this, request, new OrderChangeListener(this));
    }

    // 显示订单详情
    void showOrder(List<OrderListBean.ResultEntity.OrderAllEntity> orderAll) {
        // Only the first OrderAllEntity is read, so orderAll must be non-empty or get(0) throws.
        List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> order = orderAll.get(0).getOrder_list();
        setTitleBarText("订单详情");
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(new BackClickListener(this));
        if (order != null) {
            double oneGoodsAmount = 0;
            double totalGoodsFreight = 0;
            goodsItems = new ArrayList<>();
            // Goods from every order are pooled into goodsItems, but each scalar field and every
            // view is overwritten per order. The last non-null order therefore decides what the
            // header, address, status and buttons show.
            for (OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity orderList : order) {
                if (orderList != null) {
                    goodsItems.addAll(orderList.getExtend_order_goods());
                    addTime = orderList.getAdd_time();
                    orderSn = orderList.getOrder_sn();
                    receiverName = orderList.getReciver_info().getReciver_name();
                    String tempStr = orderList.getReciver_info().getAddress();
                    // The address needs at least three space-separated parts: the first two are
                    // joined as the city and the third becomes the district. Example: "P C D
                    // Street" gives city "PC" and district "D", and parts after the third are not
                    // shown.
                    String[] strs = tempStr.split(" ");
                    city = strs[0] + strs[1];
                    district = strs[2];
                    maskedPhone = MaskUtil.maskPhone(orderList.getReciver_info().getPhone());

                    storeName = orderList.getStore_name();
                    orderState = orderList.getOrder_state();
                    goodsAmount = orderList.getGoods_amount();
                    goodsFreight = orderList.getGoods_freight();
                    orderAmount = orderList.getOrder_amount();
                    // Freight is added only while the total is still 0, so only the first order
                    // with a non-zero, parseable freight counts. Example: freights "0.00", "8.00",
                    // "5.00" give 8.
                    if (totalGoodsFreight == 0) {
                        try {
                            totalGoodsFreight += Double.valueOf(orderList.getGoods_freight());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sums goods_pay_price over every goods item of every order. A price that does
                    // not parse is logged and skipped, adding nothing.
                    for (OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity goodsEntity : orderList.getExtend_order_goods()) {
                        try {
                            oneGoodsAmount += Double.valueOf(goodsEntity.getGoods_pay_price());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 获取控件
                    scrollView = (ScrollView) findViewById(R.id.sv_order_detail);
                    connectServiceText = (TextView) findViewById(R.id.tv_order_detail_connect_service);
                    connectServiceText.setOnClickListener(new ShareOrderClickListener(this));
                    bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);
                    leftButton = (TextView) findViewById(R.id.tv_order_detail_left);
                    rightButton = (TextView) findViewById(R.id.tv_order_detail_right);
                    // 默认情况下不显示底部栏
                    bottomBar.setVisibility(View.GONE);

                    warningText = (TextView) findViewById(R.id.tv_order_detail_warning);
                    warningText.setVisibility(View.GONE);
                    snText = (TextView) findViewById(R.id.tv_order_detail_sn);
                    timeText = (TextView) findViewById(R.id.tv_order_detail_time);
                    snText.setText(orderSn);
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // add_time is in seconds, and appending three zeros turns it into milliseconds
                    // for Date; for example, "1500000000" becomes 1500000000000.
                    Date orderDate = new Date(Long.parseLong(addTime + "000"));
                    timeText.setText(formatter.format(orderDate));
                    nameText = (TextView) findViewById(R.id.tv_order_detail_name);
                    cityText = (TextView) findViewById(R.id.tv_order_detail_city);
                    addressText = (TextView) findViewById(R.id.tv_order_detail_address);
                    phoneText = (TextView) findViewById(R.id.tv_order_detail_phone);
                    nameText.setText(receiverName);
                    cityText.setText(city);
                    addressText.setText(district);
                    phoneText.setText(maskedPhone);
                    shopText = (TextView) findViewById(R.id.tv_order_detail_shop);
                    statusText = (TextView) findViewById(R.id.tv_order_detail_status);
                    shopText.setText(storeName);
                    statusText.setText(orderState);

                    // An unpaid order offers cancel and pay and shows the warning text, and
                    // PayClickListener receives the order entry being shown.
                    if (orderState.equals("未付款")) {
                        // 显示底部栏
                        bottomBar.setVisibility(View.VISIBLE);
                        leftButton.setText("取消订单");
                        rightButton.setText("立即付款");
                        leftButton.setOnClickListener(new CancelOrderClickListener(this));
                        rightButton.setOnClickListener(new PayClickListener(this, orderList));
                        warningText.setVisibility(View.VISIBLE);

                    } else if (orderState.equals("已发货")) {
                        // 显示底部栏
                        bottomBar.setVisibility(View.VISIBLE);
                        leftButton.setText("查看物流");
                        rightButton.setText("确认收货");
                        leftButton.setOnClickListener(new DeliverClickListener(this));
                        // 退货情况
                        String mod = "normal";
                        // Scans the goods to pick the confirm-receipt handler. An item with
                        // seller_state other than "3" and refund_state "3" sets alldone, which a
                        // later item can overwrite. An item with return_type other than "0" and
                        // refund_state other than "3" sets change and stops the scan. Example:
                        // items with return_type "0", then "1" with refund_state "1", end as
                        // change.
                        for (int i = 0; i < orderList.getExtend_order_goods().size(); i++) {
                            if (!orderList.getExtend_order_goods().get(i).getSeller_state().equals("3")) {
                                if (orderList.getExtend_order_goods().get(i).getRefund_state().equals("3")) {
                                    mod = "alldone";
                                }
                            }
                            if (!orderList.getExtend_order_goods().get(i).getReturn_type().equals("0")) {
                                if (!orderList.getExtend_order_goods().get(i).getRefund_state().equals("3")) {
                                    mod = "change";
                                    break;
                                }
                            }
                        }
                        // normal and alldone both attach OrderActionClickListener for this order.
                        // change keeps the same label but attaches ReturnTipClickListener instead.
                        switch (mod) {
                            case "normal":
                            case "alldone":
                                rightButton.setText("确认收货");
                                rightButton.setOnClickListener(new OrderActionClickListener(this, orderList));
                                break;
                            case "change":
                                rightButton.setText("确认收货");
                                rightButton.setOnClickListener(new ReturnTipClickListener(this));
                                break;
                        }
                    }
                    // 显示订单商品列表
                    goodsList = (XListViewToScroll) findViewById(R.id.lv_order_detail_patch);
                    // The adapter gets the pooled goods list with the state and pay_sn of the last
                    // order handled.
                    goodsAdapter = new OrderDetailGoodsAdapter(mContext, goodsItems, orderState, orderList.getPay_sn());
                    goodsList.setAdapter(goodsAdapter);
                    moneyText = (TextView) findViewById(R.id.tv_order_detail_money);
                    transText = (TextView) findViewById(R.id.tv_order_detail_money_trans);
                    sumText = (TextView) findViewById(R.id.tv_order_detail_money_sum);
                    moneyText.setText("￥" + SloganUtil.formatAmount(oneGoodsAmount));
                    transText.setText("￥" + SloganUtil.formatAmount(totalGoodsFreight));
                    // 付款金额显示
                    if ("0.00".equals(SloganUtil.formatStringAmount(orderAll.get(0).getPay_amount()))) {
                        sumText.setText("￥" + orderAmount);
                    } else {
                        sumText.setText("￥" + SloganUtil.formatStringAmount(orderAll.get(0).getPay_amount()));
                    }


                    // Scrolls back to the top after the views are refilled.
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        }
    }

    // 订单商品退款状态变化后更新详情
    private class RefundStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The position extra defaults to -1, so the sender must give a valid index into
            // goodsItems. showOrder must also have built that list before a broadcast arrives.
            if (intent.getAction().equals("com.aw.change_refund_state")) {
                int position = intent.getIntExtra("refund_goods_position", -1);
                String returnType = intent.getStringExtra("refund_type");
                goodsItems.get(position).setReturn_type(returnType);
                goodsAdapter.notifyDataSetChanged();
            }
            // Sent for every broadcast this receiver gets, after the item update, so receivers of
            // com.aw.update_undo_order hear of the change.
            Intent updateUndoOrder = new Intent("com.aw.update_undo_order");
            sendBroadcast(updateUndoOrder);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 订单数据缺失时未注册接收器
        if (refundReceiver != null) {
            unregisterReceiver(refundReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back closes the page on its down event only and consumes the back key here instead
            // of passing it to the superclass; all other keys go to the superclass.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                closePage();
            }
            break;
        default:
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    final void closePage() {
        finish();
    }

    /**
     * Puts the order under the same order_detail key that onCreate reads, as a Serializable extra.
     */
    public static void start(Context context, OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }
}
