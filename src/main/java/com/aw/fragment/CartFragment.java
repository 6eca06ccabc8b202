/*
 * Shows the shopping cart from a JSON copy stored in SharedPrefs under SessionKeys.cartListKey,
 * lets the user select items, and sends the selection to order confirmation. setupTitleBar binds
 * the views, builds the adapter and does the first local load. It then registers a receiver so
 * that a com.aw.change_cart_list broadcast reloads the cart from storage, and the cart also
 * reloads whenever the page becomes visible. Refresh and delete go to the server through
 * RequestHelper, with callback objects that receive this fragment. Checkout needs a logged-in
 * member with VIP state 1; other members get a bottom popup that offers VIP options.
 */
package com.aw.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.OrderConfirmActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.activity.user.vip.giftbag.GiftBagManager;
import com.app.adapter.CartAdapter;
import com.aw.bean.CartBean;
import com.aw.bean.OrderGoodsDetailBean;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.login.LoginUtils;
import com.aw.view.TextArrowView;
import com.aw.view.refresh.SwipeRefreshStyler;
import com.google.gson.Gson;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends TabBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    RecyclerView cartRecyclerView;
    private RelativeLayout hasDataLayout;
    private RelativeLayout bottomLayout;
    CheckBox checkAllBox;
    TextView totalPriceText;
    TextView savePriceText;
    TextView checkOutButton;
    SwipeRefreshLayout refreshLayout;
    private CartBean cartBean;

    /**
     * Rows in display order. The list is emptied and refilled in place and never reassigned, and
     * initAdapter passes this same reference to CartAdapter.
     */
    List<CartBean.Result> cartItems = new ArrayList<>();
    private ArrayList<OrderGoodsDetailBean> selectedGoods = new ArrayList<>();
    private Intent fragmentIntent;
    @SuppressLint("HandlerLeak")
    private Handler handler = new CartUpdateHandler(this);
    private final String changeCartAction = "com.aw.change_cart_list";
    CartAdapter cartAdapter;
    private CartListReceiver cartListReceiver;
    /**
     * Registered for the change_member_state action on every setupTitleBar call, and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver memberReceiver = new MemberBroadcastReceiver();
    private View emptyLayout;
    private View emptyButton;
    PopupWindow popupWindow;
    /**
     * Amounts shown in the member popup. showMemberPopup reads them as they stand when the popup
     * opens, and a cashBack above zero replaces the member-price line.
     */
    float price;
    float vipPrice;
    float cashBack;
    /**
     * Set once initAdapter has run, so setUserVisibleHint does not reload before the views and the
     * adapter exist.
     */
    private boolean dataLoaded;

    @Override
    public String getPageEventName() {
        return "购物车浏览";
    }

    @Override
    public String getPageTitle() {
        return "购物车";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public void setupTitleBar(View view) {
        IntentFilter intentFilter = new IntentFilter("change_member_state");
        context.registerReceiver(memberReceiver, intentFilter);
        fragmentIntent = new Intent("com.aw.change_fragment");
        LogUtils.d("oncreate");
        setTitleBarText("购物车");
        setTitleBarColor(R.color.rose_red);
        setTitleBarLeftVisibility(View.INVISIBLE);
        // findViews must run before initAdapter, because the first local load touches the
        // recycler, the check-all box and the empty-state layouts.
        findViews(view);
        initAdapter();

        IntentFilter filter = new IntentFilter(changeCartAction);
        // Unregisters a receiver left from an earlier setup, so only one CartListReceiver stays
        // registered.
        if (cartListReceiver != null) {
            context.unregisterReceiver(cartListReceiver);
        }
        cartListReceiver = new CartListReceiver();
        context.registerReceiver(cartListReceiver, filter);
    }


    public void initAdapter() {
        Collections.sort(cartItems);
        cartAdapter = new CartAdapter(context, cartItems, handler, cartRecyclerView);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        cartRecyclerView.setAdapter(cartAdapter);
        // The adapter has to exist before loadLocalCart, because toggleCheckAll inside that load
        // asks the adapter for its checked state.
        cartAdapter.setItemClickListener(new CartDeleteCallback(this));
        loadLocalCart();
        dataLoaded = true;
    }

    @Override
    public void onRefresh() {
        requestCartData();
    }

    private void requestCartData() {
        JSONObject jsonObject = new JSONObject();
        // If putting the member id fails, the exception is only printed and the request still goes
        // out with the JSON built so far.
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.cartListUrl, jsonObject.toString(), new CartClearCallback(this), 0L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(cartListReceiver);
        context.unregisterReceiver(memberReceiver);
    }

    /**
     * 加载本地缓存的购物车数据
     */
    final void loadLocalCart() {
        // The list is cleared first. If fromJson throws, cartBean keeps the bean from the previous
        // load, and that bean is reversed again and shown.
        cartItems.clear();
        try {
            LogUtils.i("wq 0801 购物车信息：" + SharedPrefs.getString(context, SessionKeys.cartListKey));
            cartBean = new Gson().fromJson(SharedPrefs.getString(context, SessionKeys.cartListKey), CartBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cartBean != null) {
            // Reverses the bean's list in place, so the last stored item comes first.
            // updateEmptyState then sorts the rows, and because Collections.sort is stable, equal
            // items keep this reversed order.
            Collections.reverse(cartBean.getResult());
            cartItems.addAll(cartBean.getResult());
            // Each reload inverts the current select-all state rather than setting a fixed one.
            toggleCheckAll();
        }
        updateEmptyState();
    }

    void deleteCartItem(String cartID, final int pos) {
        loadingDialog.setMessage("正在删除购物车商品").show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("member_id", LoginInfoUtils.getMemberId());
            jsonObject.put("cart_id", cartID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pos is not used here; it is only passed on to CartItemDeleteCallback together with this
        // fragment.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.cartDeleteUrl, jsonObject.toString(), new CartItemDeleteCallback(this, pos), 0L);
    }

    /**
     * The stored list is shown reversed and then sorted, as loadLocalCart does. It is reversed and
     * sorted the same way, the display index is deleted, then it is reversed back. Example: stored
     * [A,B,C] shows as [C,B,A]; pos 0 removes C and stores [A,B].
     */
    void removeLocalItem(int pos) {
        // Reads storage afresh instead of using cartItems, and rewrites only the stored JSON;
        // cartItems and the adapter are left unchanged.
        CartBean cartBeanTemp = new Gson().fromJson(SharedPrefs.getString(context, SessionKeys.cartListKey), CartBean.class);
        Collections.reverse(cartBeanTemp.getResult());
        Collections.sort(cartBeanTemp.getResult());
        LogUtils.e(SharedPrefs.getString(context, SessionKeys.cartListKey));
        LogUtils.e("pos :" + pos);
        LogUtils.e("cartBeanTemp.getResult().size(): " + cartBeanTemp.getResult().size());
        cartBeanTemp.delResult(pos);
        Collections.reverse(cartBeanTemp.getResult());
        SharedPrefs.putString(context, SessionKeys.cartListKey, new Gson().toJson(cartBeanTemp));
    }


    final void updateEmptyState() {
        // Sorts cartItems in place by CartBean.Result's own ordering. The branch below depends
        // only on whether any row exists.
        Collections.sort(cartItems);
        if (cartItems.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            hasDataLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            cartRecyclerView.setVisibility(View.VISIBLE);
            setTitleBarLeftVisibility(View.INVISIBLE);
        } else {
            // An empty cart keeps the outer data layout visible but swaps the list and the bottom
            // bar for the empty view and its button.
            hasDataLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            cartRecyclerView.setVisibility(View.GONE);
            setTitleBarLeftVisibility(View.INVISIBLE);
        }
    }

    private void findViews(View view) {
        cartRecyclerView = (RecyclerView) view.findViewById(R.id.rv_cart_list);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.rv_cart_list_layout);
        SwipeRefreshStyler.apply(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        hasDataLayout = (RelativeLayout) view.findViewById(R.id.cart_has_data_layout);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.rl_cart_bottom);
        // onClick matches R.id.rl_card_bottom_check_all, the view checkAllLayout holds
        // here.
        View checkAllLayout = view.findViewById(R.id.rl_card_bottom_check_all);
        checkAllBox = (CheckBox) view.findViewById(R.id.cb_card_bottom_check_all);
        totalPriceText = (TextView) view.findViewById(R.id.tv_cart_goods_total_price);
        savePriceText = (TextView) view.findViewById(R.id.tv_cart_goods_save_price);
        checkOutButton = (TextView) view.findViewById(R.id.btn_cart_check_out);
        emptyLayout = view.findViewById(R.id.cart_empty_ly);
        emptyButton = view.findViewById(R.id.empty_cart_btn);
        // Initial labels are a total of 0 and a saving of 0, with the saving line hidden.
        totalPriceText.setText("总金额：" + 0);
        savePriceText.setText("节省" + 0);
        savePriceText.setVisibility(View.GONE);

        // All three clicks go to onClick, which switches on the view id.
        checkAllLayout.setOnClickListener(this);
        checkOutButton.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_cart_btn://空状态下去逛逛按钮响应
                // fragmentIntent is reused, so putExtra overwrites the pos extra before each
                // broadcast of com.aw.change_fragment.
                context.sendBroadcast(fragmentIntent.putExtra("pos", 0));

                break;
            case R.id.rl_card_bottom_check_all:
                toggleCheckAll();
                break;
            case R.id.btn_cart_check_out://结算
                // A user who is not logged in is sent to LoginActivity. A logged-in user whose VIP
                // state is not 1 gets the member popup instead of an order.
                if (LoginInfoUtils.isLoggedIn()) {
                    if (LoginInfoUtils.getVipState() == 1) {
                        ArrayList<String> checkedGoodsList = new ArrayList<String>();
                        for (int i = 0; i < cartItems.size(); i++) {
                            // Only rows that are valid, in stock and checked are sent. Example:
                            // cart_id 12 with goods_num 3 becomes the entry "12|3".
                            if (cartItems.get(i).isValid() && cartItems.get(i).isHavingStock() && cartItems.get(i).isChecked()) {//对出售中的商品、有库存的、选中的
                                checkedGoodsList.add(cartItems.get(i).getCart_id() + "|" + cartItems.get(i).getGoods_num());//order_list[itemid+'|'+num,itemid2+'|'+num2.....]
                            }
                        }
                        Collections.sort(cartItems);
                        Intent i = new Intent(context, OrderConfirmActivity.class);
                        i.putExtra("from_where", "1");//来自购物车1
                        i.putStringArrayListExtra("order_list", checkedGoodsList);
                        startActivity(i);
                    } else {
                        showMemberPopup(getView());
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            // These tab ids go through the same listener. Tab 4 reads the isLoginKey preference
            // and sends pos 3 only when that preference is true.
            case R.id.tabs_guide1:
                context.sendBroadcast(fragmentIntent.putExtra("pos", 0));
                break;
            case R.id.tabs_guide2:
                context.sendBroadcast(fragmentIntent.putExtra("pos", 1));
                break;
            case R.id.tabs_guide4:
                if (SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
                    context.sendBroadcast(fragmentIntent.putExtra("pos", 3));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    private void showMemberPopup(View v) {
        // Inflated with a null parent, so the PopupWindow constructor below supplies the width and
        // height.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.cart_member_notify, null);
        ImageView closeButton = (ImageView) popView.findViewById(R.id.btn_cart_pop_close);
        TextView cartPopPriceTv = (TextView) popView.findViewById(R.id.tv_cart_pop_price);
        TextView vipPriceTv = (TextView) popView.findViewById(R.id.vip_price_tv);
        View freeWeekVipTop = popView.findViewById(R.id.tav_free_week_vip_top);
        final TextArrowView freeWeekVip = (TextArrowView) popView.findViewById(R.id.tav_free_week_vip);
        View freeYearVipTop = popView.findViewById(R.id.tav_free_year_vip_top);
        final TextArrowView freeYearVip = (TextArrowView) popView.findViewById(R.id.tav_free_year_vip);
        final TextArrowView payVip = (TextArrowView) popView.findViewById(R.id.tav_pay_vpi);
        Button chevipButton = (Button)
                popView.findViewById(R.id.btn_cart_pop_member);
        Button buyButton = (Button) popView.findViewById(R.id.btn_cart_pop_buy);
        // region 初始化vip选项
        initVipOptions(freeWeekVip, freeYearVip, freeWeekVipTop, freeYearVipTop);
        // endregion
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        closeButton.setOnClickListener(new CartDismissClickListener(this));
        cartPopPriceTv.setText("￥" + price);
        // A positive cashBack takes precedence. With cashBack 5.0 the line reads 返现:￥5.0; with 0
        // it shows the member price instead.
        vipPriceTv.setText(cashBack > 0 ? ("返现:￥" + cashBack) : ("会员价:￥" + vipPrice));
        // One listener serves both the become-member button and the paid VIP row.
        CartVipClickListener vipClickListener = new CartVipClickListener(this);
        chevipButton.setOnClickListener(vipClickListener);
        payVip.setOnClickListener(vipClickListener);
        buyButton.setOnClickListener(new CartCloseClickListener(this));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Dims the activity window to 0.3 alpha while the popup shows. The same LayoutParams
        // object is handed to CartPopupDismissListener.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new CartPopupDismissListener(this, lp));
    }

    private void initVipOptions(final TextArrowView freeWeekVip, TextArrowView freeYearVip, View freeWeekVipTop, View freeYearVipTop) {
        // The local checks run first: the yearly option appears only when no gift has been
        // received, and the weekly option only when isSevenDaysVip is false. The gift-bag query
        // then receives the same four views, so its answer can change them afterwards.
        if (!LoginUtils.isGiftReceived(getActivity())) {
            freeYearVip.setVisibility(View.VISIBLE);
            freeYearVipTop.setVisibility(View.VISIBLE);
        }
        if (!LoginUtils.isSevenDaysVip(getActivity())) {
            freeWeekVip.setVisibility(View.VISIBLE);
            freeWeekVipTop.setVisibility(View.VISIBLE);
        }
        // region 享七天VIP权限，查询
        GiftBagManager.getInstance().queryGiftBagState(new CartVipStateListener(this, freeWeekVip, freeWeekVipTop, freeYearVip, freeYearVipTop));
        freeWeekVip.setOnClickListener(new VipGiftClickListener(this));
        freeYearVip.setOnClickListener(new FreeOpenVipClickListener(this));
        // endregion
    }

    final void goCheckout() {
        // Unlike the checkout button path, this checks the isLoginKey preference, skips the VIP
        // check and sends every checked row without the valid and in-stock filters. selectedGoods
        // is cleared here but not refilled.
        if (!SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            selectedGoods.clear();
            ArrayList<String> checkedGoodsList = new ArrayList<String>();
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).isChecked()) {
                    checkedGoodsList.add(cartItems.get(i).getCart_id() + "|" + cartItems.get(i).getGoods_num());//order_list[index+'|'+no, 'index2|no2'...]
                }
            }
            Collections.sort(cartItems);
            Intent i = new Intent(context, OrderConfirmActivity.class);
            i.putExtra("from_where", "1");//来自购物车1
            i.putStringArrayListExtra("order_list", checkedGoodsList);
            startActivity(i);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Reloads from storage each time the page becomes visible, but only after the first setup.
        if (isVisible && dataLoaded) {
            loadLocalCart();
        }
    }

    /*
     * 全选与全不选
     */
    private void toggleCheckAll() {
        // A mixed selection counts as not all checked, so one click checks everything and the next
        // click clears everything.
        if (cartAdapter.isAllChecked()) {
            checkAllBox.setChecked(false);
            cartAdapter.setAllChecked(false);
        } else {
            checkAllBox.setChecked(true);
            cartAdapter.setAllChecked(true);
        }
        // Rebinds every row through the RecyclerView's adapter, which is cartAdapter.
        cartRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private class CartListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the rows from storage on each com.aw.change_cart_list broadcast.
            loadLocalCart();
        }
    }

    public class MemberBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a logged-in state, per the isLoginKey preference, rebinds all rows; otherwise
            // the list is left untouched.
            if (SharedPrefs.getBoolean(context, SessionKeys.isLoginKey)) {
                cartRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

}
