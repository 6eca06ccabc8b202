/*
 * Shows one product's detail page inside GoodsDetailActivity. The page is filled from either a
 * single-goods result or a suit result, handed in through the setters before bindData reads it.
 * onCreateView finds the views, reads the collect state from the activity's intent, fills the
 * page, wires the listeners, and registers a receiver for "change_member_state" that runs bindData
 * again. The price area depends on the VIP state from LoginInfoUtils and on whether the return
 * price is exactly "0.00". Collecting and uncollecting post JSON through RequestHelper, with
 * callback objects that are given this fragment.
 */
package com.aw.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.GoodsDetailActivity;
import com.aw.activity.login.LoginActivity;
import com.app.adapter.CycleViewPagerAdapter;
import com.aw.bean.SuitDetailBean;
import com.aw.bean.goods.Result;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.constants.ValueCallback;
import com.aw.fragment.account.VipCardActivity;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.CycleViewPager;
import com.aw.view.ScrollViewContainer;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for the become-member icon and the choose-colour row. As a
 * ValueCallback it is registered on the host activity in initViews, so the activity can push the
 * chosen option text into onValue.
 */
public class GoodsFragment extends BaseFragment implements View.OnClickListener, ValueCallback{

    /**
     * Both setters fill this from goods_info, so it always belongs to whichever result was set
     * last.
     */
    String goodsCommonId;
    TextView collectCountTv;
    CheckBox collectCheckBox;
    /**
     * Parsed from the "num_collect" intent extra in initCollectState. It stays 0 when that extra
     * is absent.
     */
    int collectCount;
    private View rootView;
    private WebView goodsWebView;
    private TextView goodsNameTv;
    private ImageView becomeMemberIv;
    /**
     * Read from the activity intent's "flag" extra each time bindData runs.
     */
    String flag;
    private TextView anotherPriceTv,unVipPriceTv,chooseColorTv;
    private CycleViewPagerAdapter viewPagerAdapter;
    private CycleViewPager displayViewPager;
    private LinearLayout indicatorContainer, suitLayout;
    private TextView recommendTv,buyGuideTv,marketPriceTv,curPriceTv;
    private RelativeLayout becomeVipLayout,noLoginPriceLayout,chooseColorLayout;
    private LinearLayout recommendLayout, guideLayout,loginMemberPriceLayout;
    private FrameLayout vipImgLayout;
    private TextView returnPriceTv,returnCashTv,loginPriceTv,loginMemberPriceTv,loginNoMemberPriceTv;
    ScrollViewContainer scrollViewContainer;
    private GoodsDetailActivity goodsDetailActivity;

    /**
     * The "pos" intent extra, or -1 when the intent has none. It is reread on every bindData.
     */
    int pos;

    // store reference
    private Result goodsResult;
    /**
     * Both results belong to this fragment instance and are not shared with others. Each setter
     * clears the other one, so bindData fills the page from exactly one of them, checking
     * goodsResult first.
     */
    private SuitDetailBean.Result suitDetailResult;

    // goods collection state
    Intent updateCollectIntent;
    /**
     * Action of updateCollectIntent, which bindData builds fresh on every call.
     */
    final private String updateCollectAction="com.aw.broadcast.update_collect_state";
    private ImageView backTopView;
    /**
     * Registered in onCreateView and unregistered in onDestroy. The field lets a second
     * onCreateView on the same instance drop the earlier receiver first.
     */
    private BroadcastReceiver memberReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        // initViews must run first because initCollectState, bindData and bindListeners all use
        // the view fields it assigns. It also casts the host activity.
        initViews();
        initCollectState();
        bindData();
        bindListeners();
        // If the view is created again for this instance, the old receiver is unregistered, so
        // only one receiver ever rebinds the page.
        if (memberReceiver != null) {
            context.unregisterReceiver(memberReceiver);
        }
        memberReceiver = new MemberBroadcastReceiver();
        IntentFilter filter =new IntentFilter("change_member_state");
        context.registerReceiver(memberReceiver,filter);
        return rootView;
    }


    /**
     * Toggles the back-to-top button, which initViews starts as GONE. Being public, it lets code
     * outside the fragment drive it.
     */
    public void showBackTop(boolean isLoad){
        if (isLoad){
            backTopView.setVisibility(View.VISIBLE);
        }else {
            backTopView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        scrollViewContainer = (ScrollViewContainer) rootView.findViewById(R.id.scrollViewContainer);
        backTopView = (ImageView) rootView.findViewById(R.id.backTop);
        backTopView.setVisibility(View.GONE);
        goodsNameTv = (TextView) rootView.findViewById(R.id.tv_goods_name);
        curPriceTv = (TextView) rootView.findViewById(R.id.tv_cur_price);
        marketPriceTv = (TextView) rootView.findViewById(R.id.tv_goods_market_price);
        recommendTv = (TextView) rootView.findViewById(R.id.tv_goods_recommend);
        buyGuideTv = (TextView) rootView.findViewById(R.id.tv_goods_buy_guide);
        chooseColorTv = (TextView) rootView.findViewById(R.id.chooseColorTv);
        becomeMemberIv = (ImageView) rootView.findViewById(R.id.iv_goods_become_member);
        displayViewPager = (CycleViewPager) rootView.findViewById(R.id.vp_goods_display);
        suitLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_suit);
        collectCheckBox = (CheckBox) rootView.findViewById(R.id.cb_goods_collect);
        collectCountTv = (TextView) rootView.findViewById(R.id.tv_collect_count);
        indicatorContainer = (LinearLayout) rootView.findViewById(R.id.ll_indicator_container);
        becomeMemberIv = (ImageView) rootView.findViewById(R.id.iv_goods_become_member);
        anotherPriceTv= (TextView) rootView.findViewById(R.id.tv_another_price);
        unVipPriceTv = (TextView) rootView.findViewById(R.id.un_vip_price);
        becomeVipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bec_vip);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommand);
        guideLayout = (LinearLayout) rootView.findViewById(R.id.ll_guide);
        loginMemberPriceLayout = (LinearLayout) rootView.findViewById(R.id.loginMemberPriceLl);
        noLoginPriceLayout = (RelativeLayout) rootView.findViewById(R.id.noLoginOrReturnPriceRl);
        loginMemberPriceTv = (TextView) rootView.findViewById(R.id.loginMemberPriceTv);
        loginNoMemberPriceTv = (TextView) rootView.findViewById(R.id.loginNoMemberPriceTv);
        vipImgLayout = (FrameLayout) rootView.findViewById(R.id.vipImgFl);
        returnPriceTv = (TextView) rootView.findViewById(R.id.returnPriceTv);
        returnCashTv = (TextView) rootView.findViewById(R.id.tv_return_cash);
        loginPriceTv = (TextView) rootView.findViewById(R.id.loginPriceTv);
        chooseColorLayout = (RelativeLayout) rootView.findViewById(R.id.chooseColorRl);
        // Clicks on the colour row reach onClick under R.id.chooseColorRl.
        chooseColorLayout.setOnClickListener(this);
        // setFlags replaces all paint flags with strike-through only. That is why anti-aliasing is
        // switched back on for marketPriceTv afterwards; loginPriceTv gets strike-through alone.
        marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        loginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceTv.getPaint().setAntiAlias(true); // 设置抗锯齿
        goodsWebView = (WebView) rootView.findViewById(R.id.wb_goods);
        // A tiny initial scale together with a wide viewport and overview mode starts the
        // description zoomed out to the page width. Pinch zoom stays on while the on-screen zoom
        // buttons are hidden.
        goodsWebView.setInitialScale(1);
        goodsWebView.getSettings().setSupportZoom(true);
        goodsWebView.getSettings().setBuiltInZoomControls(true);
        goodsWebView.getSettings().setDisplayZoomControls(false);
        goodsWebView.getSettings().setUseWideViewPort(true);
        goodsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        goodsWebView.getSettings().setLoadWithOverviewMode(true);
        // The host must be a GoodsDetailActivity or this cast throws ClassCastException. Setting
        // selectListener is what routes the activity's choices into onValue.
        goodsDetailActivity = (GoodsDetailActivity) getActivity();
        goodsDetailActivity.selectListener = this;
    }

    /**
     * The collect checkbox and back-to-top listeners are helper objects given this fragment, so
     * they can call back into it.
     */
    private void bindListeners() {
        becomeMemberIv.setOnClickListener(this);
        collectCheckBox.setOnClickListener(new GoodsLoginCheckClickListener(GoodsFragment.this));
        backTopView.setOnClickListener(new GoodsSortClickListener(GoodsFragment.this));
    }

    /**
     * 填充商品详情页数据
     */
    private void bindData() {
        // These extras are read again whenever the member receiver triggers bindData, not only at
        // creation.
        pos = activity.getIntent().getIntExtra("pos", -1);
        flag = activity.getIntent().getStringExtra("flag");
        updateCollectIntent = new Intent(updateCollectAction);
        // Single-goods branch. It calls setPriceView with isGoods true, and related goods open by
        // their common id.
        if (goodsResult != null) {
            //设置商品名称
            goodsNameTv.setText(goodsResult.getGoods_info().getGoods_name());
            // A null or empty recommend reason hides the whole recommend section instead of
            // showing an empty text.
            if (goodsResult.getGoods_info().getGoods_recommend_reason() == null
                    || goodsResult.getGoods_info().getGoods_recommend_reason().equals("")) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendTv.setText(goodsResult.getGoods_info().getGoods_recommend_reason());
            }
            setPriceView(LoginInfoUtils.getVipState() == 1,true);
            if (goodsResult.getGoods_info().getGoods_guide() == null || goodsResult.getGoods_info().getGoods_guide().equals("")) {
                guideLayout.setVisibility(View.GONE);
            } else {
                buyGuideTv.setText(goodsResult.getGoods_info().getGoods_guide());
            }
            // The goods body is wrapped in a head holding a viewport meta tag, so width and zoom
            // limits apply to the HTML. The base URL is null, so relative links have no origin.
            goodsWebView.loadDataWithBaseURL(null, "<head><meta content=\"width=device-width,initial-scale=1.0,minimum-scale=.5,maximum-scale=3\" name=\"viewport\"></head><body>" + goodsResult.getGoods_info().getGoods_body() + "</body>", "text/html", "utf-8", null);
            // A plain WebViewClient makes links in the description load inside this WebView rather
            // than opening another app.
            goodsWebView.setWebViewClient(new WebViewClient());
            // Works on a copy so the result's own list is unchanged. The first mobile image is
            // swapped for the main goods_image; e.g. [m1, m2, m3] becomes [goods_image, m2, m3],
            // and an empty list stays empty.
            List<String> imageList = new ArrayList<String>();
            imageList.addAll(goodsResult.getGoods_info().getGoods_image_mobile());
            if(goodsResult.getGoods_info().getGoods_image_mobile().size() >= 1) {
                imageList.remove(0);
                imageList.add(0,goodsResult.getGoods_info().getGoods_image());
            }
            viewPagerAdapter = new CycleViewPagerAdapter(imageList, true, indicatorContainer,
                    R.drawable.iv_details_loading, R.drawable.iv_details_loading_failure);
            displayViewPager.setAdapter(viewPagerAdapter);
            //设置套餐视图
            suitLayout.removeAllViews();
            for (int i = 0; i < goodsResult.getRelation_goods_list().size(); i++) {
                // Inflated without a parent; the row gets its LayoutParams in addView below, where
                // the side margins are applied.
                View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.goods_suit_item, null);
                RelativeLayout linearLayout = (RelativeLayout) inflateView.findViewById(R.id.ll_goods_suit_item);
                String goodsId = goodsResult.getRelation_goods_list().get(i).getGoods_commonid();
                // Goods rows pass the related item's common id to GoodsDetailClickListener, while
                // suit rows below pass goods_id to GoodsSingleClickListener.
                linearLayout.setOnClickListener(new GoodsDetailClickListener(GoodsFragment.this, goodsId));
                ImageView image = (ImageView) inflateView.findViewById(R.id.iv_goods_suit);
                TextView nameTv = (TextView) inflateView.findViewById(R.id.tv_goods_suit_name);
                TextView priceTv = (TextView) inflateView.findViewById(R.id.tv_goods_not_member_suit_price);
                // This local shadows the field of the same name, so the field keeps its own value
                // inside the loop.
                TextView returnPriceTv = (TextView) inflateView.findViewById(R.id.item_return_cash);
                TextView marPriceTv = (TextView) inflateView.findViewById(R.id.tv_goods_market_suit_price);
                ImageLoaderHelper.getInstance(getContext()).display(goodsResult.getRelation_goods_list().get(i).getGoods_pic(),
                        image);
                nameTv.setText(goodsResult.getRelation_goods_list().get(i).getGoods_name());
                priceTv.setText(goodsResult.getRelation_goods_list().get(i).getGoods_price());
                marPriceTv.setText(goodsResult.getRelation_goods_list().get(i).getMarket_price());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so every row gets 20 px on the left and right whatever
                // the screen density.
                params.setMargins(20, 0, 20, 0);
                suitLayout.addView(inflateView, params);
            }
        } else if (suitDetailResult != null) {
            goodsNameTv.setText(suitDetailResult.getGoods_info().getGoods_name());
            if (suitDetailResult.getGoods_info().getGoods_recommend_reason() == null
                    || suitDetailResult.getGoods_info().getGoods_recommend_reason().equals("")) {
                recommendLayout.setVisibility(View.GONE);
            } else {
                recommendTv.setText(suitDetailResult.getGoods_info().getGoods_recommend_reason());
            }
            setPriceView(LoginInfoUtils.getVipState() == 1, false);
            if (suitDetailResult.getGoods_info().getGoods_guide() == null
                    || suitDetailResult.getGoods_info().getGoods_guide().equals("")) {
                guideLayout.setVisibility(View.GONE);
            } else {
                buyGuideTv.setText(suitDetailResult.getGoods_info().getGoods_guide());
            }
            //套餐webview代码
            goodsWebView.loadDataWithBaseURL(null, "<meta content=\"width=device-width,initial-scale=1.0,minimum-scale=.5,maximum-scale=3\" name=\"viewport\">"
            		+suitDetailResult.getGoods_info().getGoods_body(), "text/html", "utf-8", null);

            goodsWebView.setWebViewClient(new GoodsWebViewClient(GoodsFragment.this));
            List<String> imageList = new ArrayList<String>();
            imageList.addAll(suitDetailResult.getGoods_info().getGoods_image_mobile());
            if(suitDetailResult.getGoods_info().getGoods_image_mobile().size() >= 1) {
                imageList.remove(0);
                imageList.add(0,suitDetailResult.getGoods_info().getGoods_image());
            }
            viewPagerAdapter = new CycleViewPagerAdapter(imageList, true, indicatorContainer,
                    R.drawable.iv_details_loading, R.drawable.iv_details_loading_failure);
            displayViewPager.setAdapter(viewPagerAdapter);
            // Only the suit branch sets an interval on the image pager.
            displayViewPager.setInterval(3000);
            suitLayout.removeAllViews();
            for (int i = 0; i < suitDetailResult.getRelation_goods_list().size(); i++) {
                View inflateView = LayoutInflater.from(getContext()).inflate(R.layout.goods_suit_item, null);
                // A goods_state of "0" reveals the row's tv_suit_item_none view. The try means any
                // failure while reading the list only logs and the row is still built.
                try {
                    if ("0".equals(suitDetailResult.getRelation_goods_list().get(i).getGoods_state())) {
                        inflateView.findViewById(R.id.tv_suit_item_none).setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout linearLayout = (RelativeLayout) inflateView.findViewById(R.id.ll_goods_suit_item);
                String goodsId = suitDetailResult.getRelation_goods_list().get(i).getGoods_id();
                linearLayout.setOnClickListener(new GoodsSingleClickListener(GoodsFragment.this, goodsId));
                ImageView image = (ImageView) inflateView.findViewById(R.id.iv_goods_suit);
                TextView nameTv = (TextView) inflateView.findViewById(R.id.tv_goods_suit_name);
                TextView offShelfPrompt = (TextView) inflateView.findViewById(R.id.prompt);
                // Sets the row's prompt from the item's state; see showOffShelfPrompt for which
                // states show it.
                showOffShelfPrompt(suitDetailResult.getRelation_goods_list().get(i).getGoods_storage(),
                        suitDetailResult.getRelation_goods_list().get(i).getGoods_state(),
                        offShelfPrompt);
                TextView priceTv = (TextView) inflateView.findViewById(R.id.tv_goods_not_member_suit_price);
                TextView returnPriceTv = (TextView) inflateView.findViewById(R.id.item_return_cash);
                TextView marPriceTv = (TextView) inflateView.findViewById(R.id.tv_goods_market_suit_price);
                ImageLoaderHelper.getInstance(getContext()).display(suitDetailResult.getRelation_goods_list().get(i).getGoods_pic(),
                        image);
                nameTv.setText(suitDetailResult.getRelation_goods_list().get(i).getGoods_name());
                // For VIPs, the item's cost price is shown only when its first assemble entry has
                // a return price of exactly "0.00"; otherwise goods_price is used. Non-VIPs always
                // see goods_price.
                if (LoginInfoUtils.getVipState() == 1) {
                    try {
                        if (suitDetailResult.getRelation_goods_list().get(i).getGoods_assemble()
                                .get(0).getReturn_price()
                                .equals("0.00")) {
                            priceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getGoods_costprice());
                        }else{
                            priceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getGoods_price());
                        }
                    } catch (Exception e) {
                        try {
                            priceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getGoods_price());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                } else {
                    priceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getGoods_price());
                }
                marPriceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getMarket_price());
                try {
                    // The item's return price is parsed as a double, and only a positive value is
                    // shown; e.g. "5.00" shows, "0.00" leaves the view as the layout set it. Null
                    // or non-numeric text throws and is only logged.
                    if (Double.valueOf(suitDetailResult.getRelation_goods_list().get(i).getReturn_price()) > 0.0) {
                        returnPriceTv.setText(suitDetailResult.getRelation_goods_list().get(i).getReturn_price());
                        returnPriceTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 0, 20, 0);
                suitLayout.addView(inflateView, params);
            }
        }
    }

    /**
     * Hides the prompt first, then shows the off-shelf text when the state is null or "0". For
     * example, state "1" leaves it hidden.
     */
    private void showOffShelfPrompt(String goods_storage, String state, TextView offShelfPrompt) {
        offShelfPrompt.setVisibility(View.GONE);
        if(state == null || "0".equals(state)){
            offShelfPrompt.setText("商品已下架");
            offShelfPrompt.setVisibility(View.VISIBLE);

        }
    }

    /**
     * isGoods picks which stored result to read: true uses goodsResult, false uses
     * suitDetailResult. The matching field must be non-null.
     */
    private void setPriceView(boolean isVip, boolean isGoods) {
        if (isGoods) {
            bindResultPrice(isVip);
        } else {
            bindSuitPrice(isVip);
        }
    }

    /**
     * 填充单品数据
     * @param isVip 是否是vip
     */
    private void bindResultPrice(boolean isVip) {
        // The non-VIP price is always goods_price. The current price shows cost price when it
        // parses above zero and falls back to goods_price otherwise.
        unVipPriceTv.setText(goodsResult.getGoods_info().getGoods_price());
        setPriceOrFallback(curPriceTv, goodsResult.getGoods_info().getGoods_costprice(), goodsResult.getGoods_info().getGoods_price());
        // The return-price test is a plain string comparison, so only exactly "0.00" counts as no
        // cashback; e.g. "0" or "0.0" takes the cashback path.
        if (isVip) {
            becomeVipLayout.setVisibility(View.GONE);
            // VIP with cashback: shows the return text and the prefixed market price, plus a
            // tappable cashback label built from cost price.
            if (!goodsResult.getGoods_info().getReturn_price().equals("0.00")) {
                returnPriceTv.setVisibility(View.VISIBLE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                returnPriceTv.setText("会员购买后再返现￥" + goodsResult.getGoods_info().getReturn_price());
                marketPriceTv.setText("市场价￥" + goodsResult.getGoods_info().getGoods_marketprice());
                returnCashTv.setVisibility(View.VISIBLE);
                setReturnCash(goodsResult.getGoods_info().getGoods_costprice(), goodsResult.getGoods_info().getReturn_price());
            } else {
                // VIP without cashback: the cashback label and member-price row are hidden, and
                // the three price views show goods_price, cost price and market price.
                returnCashTv.setVisibility(View.GONE);
                loginMemberPriceLayout.setVisibility(View.GONE);
                noLoginPriceLayout.setVisibility(View.VISIBLE);
                loginNoMemberPriceTv.setText(goodsResult.getGoods_info().getGoods_price());
                loginMemberPriceTv.setText(goodsResult.getGoods_info().getGoods_costprice());
                loginPriceTv.setText(goodsResult.getGoods_info().getGoods_marketprice());
            }
        } else {
            // Non-VIP: the become-VIP prompt is shown and the member-price row hidden. The
            // cashback label appears only when the return price is not "0.00".
            loginMemberPriceLayout.setVisibility(View.GONE);
            noLoginPriceLayout.setVisibility(View.VISIBLE);
            becomeVipLayout.setVisibility(View.VISIBLE);
            if (goodsResult.getGoods_info().getReturn_price().equals("0.00")) {
                anotherPriceTv.setText(goodsResult.getGoods_info().getGoods_costprice());
                returnPriceTv.setVisibility(View.GONE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                returnCashTv.setVisibility(View.GONE);
            } else {
                returnCashTv.setVisibility(View.VISIBLE);
                setReturnCash(goodsResult.getGoods_info().getGoods_costprice(), goodsResult.getGoods_info().getReturn_price());
                returnPriceTv.setVisibility(View.GONE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                returnPriceTv.setText("会员购买后再返现￥" + goodsResult.getGoods_info().getReturn_price());
            }
            marketPriceTv.setText(goodsResult.getGoods_info().getGoods_marketprice());
        }
    }

    /**
     * Leaves tv untouched when the cost is null. Otherwise "12.50" shows the cost, while "0", "-1"
     * or "abc" (via the caught NumberFormatException) show the original price.
     */
    private void setPriceOrFallback(TextView tv, String getGoods_cost, String original) {
        if (getGoods_cost != null) {
            try {
                if (Double.valueOf(getGoods_cost) > 0) {
                    tv.setText(getGoods_cost);
                } else {
                    tv.setText(original);
                }
            } catch (Exception e) {
                tv.setText(original);
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the return amount as a negative, e.g. "5.00" becomes "-5.00". The click listener
     * receives the price and the return amount; the goods path passes cost price and the suit path
     * passes goods_price.
     */
    private void setReturnCash(String price,String returnPrice) {
        returnCashTv.setText("-"+returnPrice);
        returnCashTv.setOnClickListener(new GoodsShareClickListener(GoodsFragment.this,price,returnPrice));
    }

    /**
     * 填充套装数据
     * @param isVip 是否是vip
     */
    private void bindSuitPrice(boolean isVip) {
        // In the VIP-with-cashback and non-VIP branches below, curPriceTv is overwritten with the
        // raw cost price. The fallback here therefore stands only for a VIP with a "0.00" return
        // price.
        setPriceOrFallback(curPriceTv, suitDetailResult.getGoods_info().getGoods_costprice(), suitDetailResult.getGoods_info().getGoods_price());
        if (isVip) {
            becomeVipLayout.setVisibility(View.GONE);
            if (!suitDetailResult.getGoods_info().getReturn_price().equals("0.00")) {
                returnPriceTv.setVisibility(View.VISIBLE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                curPriceTv.setText(suitDetailResult.getGoods_info().getGoods_costprice());
                returnPriceTv.setText("会员购买后再返现￥" + suitDetailResult.getGoods_info().getReturn_price());
                marketPriceTv.setText(suitDetailResult.getGoods_info().getGoods_marketprice());
                returnCashTv.setVisibility(View.VISIBLE);
                setReturnCash(suitDetailResult.getGoods_info().getGoods_price(), suitDetailResult.getGoods_info().getReturn_price());
            } else {
                returnCashTv.setVisibility(View.GONE);
                // Unlike bindResultPrice, the VIP no-cashback case here shows the member-price row
                // as well as the no-login price layout.
                loginMemberPriceLayout.setVisibility(View.VISIBLE);
                noLoginPriceLayout.setVisibility(View.VISIBLE);
                loginNoMemberPriceTv.setText(suitDetailResult.getGoods_info().getGoods_price());
                loginMemberPriceTv.setText(suitDetailResult.getGoods_info().getGoods_costprice());
                loginPriceTv.setText(suitDetailResult.getGoods_info().getGoods_marketprice());
            }
        } else {
            loginMemberPriceLayout.setVisibility(View.GONE);
            noLoginPriceLayout.setVisibility(View.VISIBLE);
            becomeVipLayout.setVisibility(View.VISIBLE);
            curPriceTv.setText(suitDetailResult.getGoods_info().getGoods_costprice());
            if (suitDetailResult.getGoods_info().getReturn_price().equals("0.00")) {
                anotherPriceTv.setText(suitDetailResult.getGoods_info().getGoods_costprice());
                returnPriceTv.setVisibility(View.GONE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                returnCashTv.setVisibility(View.GONE);
            } else {
                returnCashTv.setVisibility(View.VISIBLE);
                setReturnCash(suitDetailResult.getGoods_info().getGoods_price(), suitDetailResult.getGoods_info().getReturn_price());
                // Unlike the goods path, non-VIPs with cashback also see the return-price text
                // here.
                returnPriceTv.setVisibility(View.VISIBLE);
                anotherPriceTv.setVisibility(View.GONE);
                vipImgLayout.setVisibility(View.GONE);
                returnPriceTv.setText("会员购买后再返现￥" + suitDetailResult.getGoods_info().getReturn_price());
            }
            marketPriceTv.setText(suitDetailResult.getGoods_info().getGoods_marketprice());
        }
        // Set last here but first in bindResultPrice; either way it ends as goods_price.
        unVipPriceTv.setText(suitDetailResult.getGoods_info().getGoods_price());
    }

    /**
     * 存储单品数据
     */
    public void setGoodsResult(Result result) {
        // The data is kept in this fragment before the view is created and is read later by bindData.
        // result.getGoods_info() must not be null.
        this.goodsResult = result;
        this.suitDetailResult = null;
        goodsCommonId = result.getGoods_info().getGoods_commonid();
    }

    /**
     * 存储套装数据
     */
    public void setSuitDetailResult(SuitDetailBean.Result result) {
        // Same contract as setGoodsResult: getGoods_info() must be non-null, or the line assigning
        // goodsCommonId throws.
        this.suitDetailResult = result;
        this.goodsResult = null;
        goodsCommonId = result.getGoods_info().getGoods_commonid();
    }

    @Override
    public void onClick(View v) {
        // Become-member: a logged-in user goes straight to VipCardActivity, marked as coming from
        // goods and not from the cart. Otherwise login starts with request code 0 and
        // onActivityResult continues the flow.
        switch (v.getId()) {
            case R.id.iv_goods_become_member:
                if (SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
                    startActivity(new Intent(context, VipCardActivity.class)
                            .putExtra("fromCart", false)
                            .putExtra("fromGoods", true));
                } else {
                    startActivityForResult(new Intent(context, LoginActivity.class), 0);
                }
                break;
            case R.id.chooseColorRl:
            	// Asks the host activity to show its buy popup anchored to the tapped row, tagged
            	// "select_goods". The chosen option later comes back through onValue.
            	goodsDetailActivity.showBuyPopup(v, "select_goods");
                break;
            default:
                break;
        }
    }

    public void onDataRefreshed() {

    }

    /**
     * 收藏该商品
     */
    void collectGoods(String goodsCommonId) {
        // Builds the JSON body with member id, common id and store id "1". A JSONException is only
        // logged, so the request is still sent with whatever fields were added.
        final JSONObject jsonA = new JSONObject();
        try {
            jsonA.put("member_id", LoginInfoUtils.getMemberId());
            jsonA.put("goods_commonid", goodsCommonId);
            jsonA.put("store_id", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the body to the collect URL. GoodsFavoriteCallback is given this fragment so it
        // can act on the response.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.COLLECT_GOODS, jsonA.toString(), new GoodsFavoriteCallback(GoodsFragment.this), 0);
    }

    /**
     * 取消收藏该商品
     */
    void cancelCollect(String goodsCommonId) {
        // Same body as collectGoods but without store_id, posted to the cancel URL with
        // GoodsUnfavoriteCallback.
        final JSONObject jsonA = new JSONObject();
        try {
            jsonA.put("member_id", LoginInfoUtils.getMemberId());
            jsonA.put("goods_commonid", goodsCommonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CANCEL_COLLECT_GOODS, jsonA.toString(), new GoodsUnfavoriteCallback(GoodsFragment.this), 0);
    }

    /**
     * Ignores the request and result codes and only checks whether the user is now logged in. A
     * VIP gets a toast, and the icon turns INVISIBLE so it keeps its space; others are sent on to
     * the VIP card page. A user who is still logged out gets nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
            if (LoginInfoUtils.getVipState() == 1) {
                ToastUtil.showToast("您已经是会员了");
                becomeMemberIv.setVisibility(View.INVISIBLE);
            } else {
                startActivity(new Intent(context, VipCardActivity.class)
                        .putExtra("fromCart", false).putExtra("fromGoods", true));
            }
        }
    }

    /**
     * 初始化该商品收藏状态
     */
    private void initCollectState() {
        // The collect checkbox and count appear only when both extras are present. "num_collect"
        // must be an integer string; e.g. "12" gives 12, while null or non-numeric text throws
        // NumberFormatException here. Without the extras both views turn INVISIBLE and
        // collectCount stays 0.
        Intent intent = activity.getIntent();
        if (intent.hasExtra("is_collect") && intent.hasExtra("num_collect")) {
            collectCheckBox.setChecked(intent.getBooleanExtra("is_collect", false));
            collectCountTv.setText(intent.getStringExtra("num_collect"));
            collectCount = Integer.parseInt(intent.getStringExtra("num_collect"));
        } else {
            collectCheckBox.setVisibility(View.INVISIBLE);
            collectCountTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Balances the registration done in onCreateView.
        super.onDestroy();
        context.unregisterReceiver(memberReceiver);
    }

    //监听当前页是否会员的改变
    public class MemberBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            bindData();
        }
    }

    /**
     * Called by the host activity through selectListener, e.g. "红色" is shown as "选择：红色".
     */
    @Override
    public void onValue(String value) {
        chooseColorTv.setText("选择："+value);
    }
}
