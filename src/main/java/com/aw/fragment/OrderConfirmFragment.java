/*
 * Shows an order confirmation screen: a recycler of the goods being bought, a header with the
 * delivery address, and a footer with the goods, freight and grand totals. setupTitleBar binds the
 * views, then loadOrderData reads the cart ids and origin from the host activity's intent, fills
 * the address from the cached address list or requests it, and posts the step-one request with a
 * callback bound to this fragment. renderOrderData lays out an order response and computes totals,
 * and submitOrder re-parses orderJson and posts the step-two request. A picked address arrives
 * through onActivityResult, and onResume reloads the address on later resumes unless an address
 * was just returned.
 */
package com.aw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.OrderConfirmActivity;
import com.app.adapter.OrderConfirmAdapter;
import com.aw.bean.AddressListBean;
import com.aw.bean.LoginBean;
import com.aw.bean.OrderBean;
import com.aw.bean.address.Result;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.account.AddressActivity;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.util.SloganUtil;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.TitleBarFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmFragment extends TitleBarFragment implements
        View.OnClickListener {

    /**
     * Assigned in onAttach. The cast throws ClassCastException if the host is any other activity.
     */
    OrderConfirmActivity confirmActivity;
    /**
     * Only used to build cartChangeIntent in bindViews.
     */
    private final String cartChangeAction = "com.aw.change_cart_list";
    Intent cartChangeIntent;

    private ArrayList<String> orderList;
    /**
     * "0" means a direct purchase from one store, so store_id is sent. "1" means the order comes
     * from the cart. Any other value sends no ifcart in fetchOrderConfirm.
     */
    private String fromWhere;
    private String storeId;
    private String cityId;

    private AnimRFRecyclerView orderRecyclerView;
    private LinearLayout addressLayout;
    private LinearLayout addAddressLayout;
    private TextView totalPriceText;
    private TextView savePriceText;
    Button submitButton;

    TextView receiverText;
    TextView phoneText;
    TextView addressText;

    /**
     * Starts as goods total plus freight. renderOrderData replaces it with the server grand total
     * when the response carries dashboard amounts and that total parses.
     */
    float totalPrice = 0;
    private float priceBase = 0;

    String paySn;
    private View addressHeaderView;
    private View footerView;
    private OrderConfirmAdapter adapter;

    String orderJson;
    /**
     * Set only when an address is shown, whether from the cache or from the address picker.
     */
    Boolean hasDefaultAddress = false;
    /**
     * firstResume makes the first onResume skip the address reload. skipNextRefresh suppresses
     * exactly one reload after onActivityResult has already filled the address.
     */
    private Boolean firstResume = true;
    private Boolean skipNextRefresh = false;
    /**
     * Seeded from the order response, overwritten by an address picked in AddressActivity, and
     * sent as address_id on submit.
     */
    String addressId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        confirmActivity = (OrderConfirmActivity) activity;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.order_confirm;
    }

    @Override
    public void setupTitleBar(View view) {
        // Views must be bound first, because loadOrderData writes into the address text views.
        bindViews(view);
        loadOrderData();

    }

    private void bindViews(View v) {

        cartChangeIntent = new Intent(cartChangeAction);

        orderRecyclerView = (AnimRFRecyclerView) v
                .findViewById(R.id.rv_order);
        // The header is inflated with no parent. It joins the recycler only in renderOrderData, so
        // the address views exist before the order arrives.
        addressHeaderView = LayoutInflater.from(context).inflate(
                R.layout.header_order_confirm_address, null);
        // The address rows live in the header view, not in v, so they are looked up there.
        bindAddressViews(addressHeaderView);

        totalPriceText = (TextView) v
                .findViewById(R.id.order_confirm_goods_total_price_tv);
        savePriceText = (TextView) v
                .findViewById(R.id.order_confirm_goods_save_price_tv);

        submitButton = (Button) v.findViewById(R.id.order_confirm_btn);
        submitButton.setBackgroundResource(R.drawable.btn_unclickable);

        addressLayout.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
        setTitleBarText(getResources().getString(R.string.title_cart_submit));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

    }

    private void bindAddressViews(View v) {
        addressLayout = (LinearLayout) v
                .findViewById(R.id.order_confirm_address_ly);
        receiverText = (TextView) addressLayout
                .findViewById(R.id.order_confirm_receiver_tv);
        phoneText = (TextView) addressLayout
                .findViewById(R.id.order_confirm_phone_tv);
        addressText = (TextView) addressLayout
                .findViewById(R.id.order_confirm_address_tv);

        addAddressLayout = (LinearLayout) v
                .findViewById(R.id.order_confirm_add_address_ly);
    }

    private void loadOrderData() {

        // order_list must be present, because fetchOrderConfirm iterates it without a null check.
        orderList = confirmActivity.getIntent().getStringArrayListExtra("order_list");
        fromWhere = confirmActivity.getIntent().getStringExtra("from_where");
        storeId = confirmActivity.getIntent().getStringExtra("store_id");

        // An empty string means no address list has been cached.
        String addressListJson = SharedPrefs.getStringOr(context,
                SessionKeys.addressListKey, "");

        if (!addressListJson.equals("")) {
            AddressListBean addressListBean = new Gson().fromJson(addressListJson, AddressListBean.class);

            // Every entry whose is_default is "1" overwrites the texts, so if several are marked
            // the last one is shown.
            for (int i = 0; i < addressListBean.getResult().size(); i++) {
                if (addressListBean.getResult().get(i).getIs_default().equals("1")) {
                    receiverText.setText("收货人：" + addressListBean.getResult().get(i).getTrue_name());
                    phoneText.setText(addressListBean.getResult().get(i).getTel_phone());
                    addressText.setText("地址：" + addressListBean.getResult().get(i).getProvince()
                            + addressListBean.getResult().get(i).getCity()
                            + addressListBean.getResult().get(i).getArea()
                            + addressListBean.getResult().get(i).getAddress());
                    hasDefaultAddress = true;
                    updateAddressVisibility(hasDefaultAddress);
                }
            }
        }

        // The network request runs only when the cache supplied no default address.
        if (!hasDefaultAddress) {
            fetchDefaultAddress();
        }

        // The order preview is requested whether or not an address was found.
        fetchOrderConfirm();

    }

    void renderOrderData(String resp) {
        OrderBean orderBean = new Gson().fromJson(resp,
                OrderBean.class);
        // The address and city ids from the response become the defaults sent by submitOrder.
        addressId = orderBean.getResult().getAddress_info().getAddress_id();
        cityId = orderBean.getResult().getAddress_info().getCity_id();

        // 显示订单详细
        adapter = new OrderConfirmAdapter(context, orderBean);
        orderRecyclerView.setAdapter(adapter);
        orderRecyclerView.addHeaderView(addressHeaderView);
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.foot_order_total, null);
        orderRecyclerView.addFooterView(footerView);
        // A one-column grid lays the rows out as a vertical list.
        orderRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                1));

        // total
        float goodsTotal = 0;
        float marketPriceTotal = 0;

        float storeFreight = 0;

        // Sums the per-store goods and market-price totals. For example, stores at 100 and 50 give
        // goodsTotal 150.
        for (int i = 0; i < orderBean.getResult().getGoods_total_byStore()
                .size(); i++) {
            goodsTotal = goodsTotal
                    + orderBean.getResult().getGoods_total_byStore().get(i)
                    .getStore_goods_total();
            marketPriceTotal = marketPriceTotal
                    + orderBean.getResult().getGoods_total_byStore().get(i)
                    .getStore_marketprice_total();
        }

        // Adds the freight of each store's first cart item and stops as soon as the running sum is
        // positive, so only the first store with nonzero freight counts. Freights 0, 8, 5 give 8.
        // parseFloat throws on a non-numeric value, and get(0) needs every store list to be
        // non-empty.
        for (int i = 0; i < orderBean.getResult().getStore_cart_list().size(); i++) {
            storeFreight = storeFreight + Float.parseFloat(orderBean.getResult().getStore_cart_list().get(i).get(0).getGoods_freight());
            if (storeFreight > 0) {
                break;
            }
        }

        totalPrice = goodsTotal + storeFreight;

        // Savings are the market total minus totalPrice, which includes freight. The pattern
        // groups thousands and keeps two decimals, so 1234.5 is shown as "1,234.50".
        savePriceText.setText("节省:￥"
                + new DecimalFormat("###,##0.00").format(marketPriceTotal
                - totalPrice));

        OrderBean.ResultEntity.DashboardAmount dashboardAmount = orderBean.getResult().getDashboard_amount();

        LogUtils.i("xy 0706 dashboardAmount:" + dashboardAmount);

        // The header total prefers the server's grand_total string and falls back to the locally
        // summed float when dashboard amounts are absent.
        totalPriceText.setText("总金额:￥"
                + SloganUtil.formatStringAmount(dashboardAmount == null ? "" + totalPrice : dashboardAmount.getGrand_total()));

        if (dashboardAmount == null) {
            showTotals("" + goodsTotal, "" + storeFreight,
                    "" + totalPrice);
        } else {
            showTotals(dashboardAmount.getCheckout_goods_total(),
                    dashboardAmount.getShipment_fee(),
                    dashboardAmount.getGrand_total());

            // If the grand total cannot be parsed, totalPrice keeps the local sum and a toast
            // reports the error.
            try {
                totalPrice = Float.valueOf(dashboardAmount.getGrand_total());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("应付总额金额出现错误");
            }

        }
    }

    /**
     * Reads footerView, so it may only run after renderOrderData has inflated the footer.
     */
    private void showTotals(String goodsTotal, String storeFreight,
                            String totalPrice) {
        TextView goodsPriceText = (TextView) footerView
                .findViewById(R.id.foot_order_total_goods_price);
        TextView freightPriceText = (TextView) footerView
                .findViewById(R.id.foot_order_total_freight_price);
        // This local variable shadows the field of the same name and writes into the footer, not
        // the bottom bar.
        TextView totalPriceText = (TextView) footerView
                .findViewById(R.id.foot_order_total_price);

        goodsPriceText.setText(SloganUtil.formatStringAmount(goodsTotal));
        freightPriceText.setText(SloganUtil.formatStringAmount(storeFreight));
        totalPriceText.setText(SloganUtil.formatStringAmount(totalPrice));
    }

    /**
     * Exactly one of the two header rows is visible at a time: the filled address or the
     * add-address prompt.
     */
    void updateAddressVisibility(boolean hasDefaultAddress) {
        if (hasDefaultAddress) {
            addressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.GONE);
            addAddressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void fetchDefaultAddress() {
        progressView.setMessage("正在加载").show();
        // member_id stays empty when no login details are cached, and the request is still sent.
        String memberId = "";
        String loginDetail = SharedPrefs.getStringOr(context,
                SessionKeys.loginDetailsKey, "");

        if (!loginDetail.equals("")) {
            memberId = new Gson().fromJson(loginDetail, LoginBean.class)
                    .getResult().getMember_id();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.addressListUrl, json.toString(),
                new AddressLoadCallback(this), 0L);
    }

    private void fetchOrderConfirm() {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
            // For example, fromWhere "0" sends
            // {"member_id":…,"ifcart":"0","store_id":…,"cart_id":[ids]}.
            if ("0".equals(fromWhere)) {
                json.put("ifcart", "0");
                json.put("store_id", storeId);
            } else if ("1".equals(fromWhere)) {
                json.put("ifcart", "1");
            }
            for (int i = 0; i < orderList.size(); i++) {
                jsonArray.put(orderList.get(i));
            }
            json.put("cart_id", jsonArray);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.buyStepOneUrl, json.toString(),
                new DirectBuyStepOneCallback(this), 0L);
    }

    private void submitOrder() {

        // orderJson must hold an order response, since it is parsed without a null check.
        OrderBean orderBean = new Gson().fromJson(orderJson, OrderBean.class);

        ArrayList<String> cartStrings = new ArrayList<String>();
        ArrayList<String> noteStrings = new ArrayList<String>();
        for (int i = 0; i < orderBean.getResult().getStore_cart_list().size(); i++) {

            // Collects one note per store, taken from the adapter at the store index.
            noteStrings.add(adapter.getNote(i));

            for (int j = 0; j < orderBean.getResult().getStore_cart_list()
                    .get(i).size(); j++) {
                // Each cart item becomes "cart_id|goods_num". For example, cart 12 with 2 pieces
                // gives "12|2".
                cartStrings
                        .add(orderBean.getResult().getStore_cart_list().get(i)
                                .get(j).getCart_id()
                                + "|"
                                + orderBean.getResult().getStore_cart_list()
                                .get(i).get(j).getGoods_num());

            }
        }

        progressView.setMessage("正在提交").show();

        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
            if (fromWhere.equals("0")) {
                json.put("ifcart", "0");
                json.put("store_id", storeId);
            } else if (fromWhere.equals("1")) {
                json.put("ifcart", "1");
                // Cart orders send store_id as an empty string rather than omitting it.
                json.put("store_id", "");
            }

            for (int j = 0; j < cartStrings.size(); j++) {
                jsonArray.put(cartStrings.get(j));
            }

            // There is one note per store, so index j always lines up with noteStrings.
            for (int j = 0; j < orderBean.getResult().getStore_cart_list().size(); j++) {
                jsonArray2.put(noteStrings.get(j));
            }

            json.put("cart_id", jsonArray);
            json.put("pay_message", jsonArray2);

            json.put("pay_name", "online");

            json.put("address_id", addressId);
            json.put("buy_city_id", cityId);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LogUtils.i("xy 0922 提交订单参数：" + json.toString());

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.buyStepTwoUrl, json.toString(),
                new DirectBuyStepTwoCallback(this), 0L);

    }

    // 根据 member_id 获得用户信息
    final void requestMemberInfo() {

        // Sends only member_id, to the cart list endpoint, with an OrderPayCallback bound to this
        // fragment.
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.cartListUrl, json.toString(),
                new OrderPayCallback(this), 0L);
    }

    void cacheResponse(com.lidroid.xutils.http.ResponseInfo<Object> response) {
        // Overwrites any earlier cached cart list with the raw response text.
        SharedPrefs.putString(context,
                SessionKeys.cartListKey, response.result.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:

                confirmActivity.backFragment();
                break;
            // Both address rows open AddressActivity with request code 0. addAddress false selects
            // an existing address, and true adds a new one.
            case R.id.order_confirm_address_ly:

                startActivityForResult(
                        new Intent(getActivity(), AddressActivity.class)
                                .putExtra("fromCart", true).putExtra(
                                "addAddress", false), 0);

                break;
            case R.id.order_confirm_add_address_ly:

                startActivityForResult(
                        new Intent(getActivity(), AddressActivity.class)
                                .putExtra("fromCart", true).putExtra(
                                "addAddress", true), 0);

                break;

            case R.id.order_confirm_btn:

                submitOrder();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume only clears the flag. When AddressActivity returns result 1,
        // onActivityResult runs before onResume and sets skipNextRefresh, so that resume skips the
        // reload and then resets the flag. Every other resume refetches the address.
        if (firstResume) {
            firstResume = false;
        } else {
            if (!skipNextRefresh) {
                fetchDefaultAddress();
            }
        }
        skipNextRefresh = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, and the request code is not checked. The extras must
        // carry the "address" list and a valid "position".
        if (resultCode == 1) {
            Bundle extras = data.getExtras();
            ArrayList<Result> addressList = (ArrayList<Result>) extras
                    .getSerializable("address");
            int addressPosition = extras.getInt("position");
            addressId = addressList.get(addressPosition).getAddress_id();
            receiverText.setText("收货人："
                    + addressList.get(addressPosition).getTrue_name());
            phoneText.setText(addressList.get(addressPosition).getTel_phone());
            addressText.setText("地址："
                    + addressList.get(addressPosition).getProvince()
                    + addressList.get(addressPosition).getCity()
                    + addressList.get(addressPosition).getArea()
                    + addressList.get(addressPosition).getAddress());

            hasDefaultAddress = true;
            updateAddressVisibility(hasDefaultAddress);

            // Prevents the onResume that follows from overwriting the picked address with a
            // refetch.
            skipNextRefresh = true;
        }
    }

}
