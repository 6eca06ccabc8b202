/*
 * Shows a goods or suit detail screen built from a result object that the host sets before the
 * view exists. onCreateView looks up the views, reads the collect extras from the host activity's
 * intent, then fills names, prices, an HTML description, an image carousel and one row per related
 * goods. The price section depends on the VIP state from LoginInfoUtils and on whether
 * return_price reads "0.00". Collect and uncollect send JSON POST requests through RequestHelper,
 * with callback objects that hold this fragment. The host and the member-state broadcast both call
 * back into the fragment, and both need the views to exist already.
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
import com.shop.activity.GoodsDetailNewPersonActivity;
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
 * Detail page for one goods item or one suit, filled from whichever result was set last. It
 * reacts to member-state broadcasts and spec choices made in the host activity.
 */
public class GoodsNewPersonFragment extends BaseFragment implements View.OnClickListener, ValueCallback {
    /**
     * Package-visible so helper classes holding this fragment can reach it; fillGoodsData builds a
     * new instance with updateCollectAction on every fill.
     */
    Intent collectIntent;
    private View rootView;
    private ImageView backTopButton;
    private TextView goodsNameText;
    private TextView curPriceText;
    private TextView marketPriceText;
    private TextView recommendText;
    private TextView buyGuideText;
    private CycleViewPager displayPager;
    private LinearLayout suitLayout;
    /**
     * Number of children suitLayout has straight from the layout file. fillGoodsData removes only
     * the children past this index, so the static views stay and the related-goods rows from an
     * earlier fill go.
     */
    private int suitBaseChildCount;
    private WebView goodsWebView;
    private CycleViewPagerAdapter pagerAdapter;
    private LinearLayout indicatorContainer;
    private ImageView becomeMemberImage;
    CheckBox collectCheckBox;
    TextView collectCountText;
    /**
     * Parsed from the "num_collect" extra in initCollectState; stays 0 when that extra is absent.
     */
    int collectCount;
    private TextView anotherPriceText;
    private TextView unVipPriceText;
    private TextView chooseColorText;

    private RelativeLayout becomeVipLayout;
    private LinearLayout recommendLayout;
    private LinearLayout guideLayout;
    private LinearLayout loginMemberPriceLayout;
    private RelativeLayout noLoginPriceLayout;
    private TextView loginMemberPriceText;
    private TextView loginNoMemberPriceText;
    private FrameLayout vipImageLayout;
    private TextView returnPriceText;
    private TextView loginPriceText;
    private RelativeLayout chooseColorLayout;

    ScrollViewContainer scrollContainer;
    private BroadcastReceiver memberReceiver;

    /**
     * Both read again from the host intent on each fill: "flag" as a string and "pos" with -1 when
     * absent.
     */
    String sourceFlag;
    int position;
    private View freeOpenVipLayout;
    private View activityRulesLayout;
    private TextView returnCashText;

    private GoodsDetailNewPersonActivity goodsActivity;


    /**
     * Action of the broadcast intent that fillGoodsData stores in collectIntent.
     */
    private final String updateCollectAction = "com.aw.broadcast.update_collect_state";


    /**
     * Goods and suit data belong to this fragment instance and are not shared with others.
     * setGoodsData and setSuitData each clear the other field, so at most one is non-null. The
     * setter must run before onCreateView, because fillGoodsData reads these fields there.
     */
    private SuitDetailBean.Result suitResult;
    private Result goodsResult;

    /**
     * Android re-creates fragments through a public no-argument constructor, so data arrives
     * through setGoodsData or setSuitData instead of constructor arguments.
     */
    public GoodsNewPersonFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_goods_new_person, container, false);
        // Order matters: initViews assigns every view field the next calls use. It also makes this
        // fragment the host's spec listener, and fillGoodsData needs the result set by the setters
        // beforehand.
        initViews();
        initCollectState();
        fillGoodsData();
        bindListeners();

        if (memberReceiver != null) {
            context.unregisterReceiver(memberReceiver);
        }
        memberReceiver = new MemberBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("change_member_state");
        // Registered here, replacing any receiver from an earlier view, and unregistered in
        // onDestroy. The calls must stay paired on the same context.
        context.registerReceiver(memberReceiver, intentFilter);
        return rootView;
    }


    /**
     * backTopButton exists only after initViews, so this must not be called before the view is
     * created. GONE frees the button's layout space, where INVISIBLE would keep it.
     */
    public void setBackTopVisible(boolean visible) {
        if (visible) {
            backTopButton.setVisibility(View.VISIBLE);
        } else {
            backTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * The casts must match the widget types in fragment_goods_new_person. The final cast means
     * only GoodsDetailNewPersonActivity can host this fragment, because another activity would
     * fail the cast at runtime.
     */
    private void initViews() {
        scrollContainer = (ScrollViewContainer) rootView.findViewById(R.id.scrollViewContainer);
        freeOpenVipLayout = rootView.findViewById(R.id.free_open_vip_layout);
        activityRulesLayout = rootView.findViewById(R.id.activity_rules_layout);
        backTopButton = (ImageView) rootView.findViewById(R.id.backTop);
        backTopButton.setVisibility(View.GONE);

        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);
        curPriceText = (TextView) rootView.findViewById(R.id.tv_cur_price);
        marketPriceText = (TextView) rootView.findViewById(R.id.tv_goods_market_price);
        recommendText = (TextView) rootView.findViewById(R.id.tv_goods_recommend);
        buyGuideText = (TextView) rootView.findViewById(R.id.tv_goods_buy_guide);
        chooseColorText = (TextView) rootView.findViewById(R.id.chooseColorTv);
        becomeMemberImage = (ImageView) rootView
                .findViewById(R.id.iv_goods_become_member);
        displayPager = (CycleViewPager) rootView
                .findViewById(R.id.vp_goods_display);
        suitLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_suit);
        // Read before any rows are added, so it counts only the views that come from the layout.
        suitBaseChildCount = suitLayout.getChildCount();
        collectCheckBox = (CheckBox) rootView.findViewById(R.id.cb_goods_collect);
        collectCountText = (TextView) rootView.findViewById(R.id.tv_collect_count);
        indicatorContainer = (LinearLayout) rootView.findViewById(R.id.ll_indicator_container);
        becomeMemberImage = (ImageView) rootView
                .findViewById(R.id.iv_goods_become_member);
        anotherPriceText = (TextView) rootView.findViewById(R.id.tv_another_price);
        unVipPriceText = (TextView) rootView.findViewById(R.id.un_vip_price);
        becomeVipLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_bec_vip);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.ll_recommand);
        guideLayout = (LinearLayout) rootView.findViewById(R.id.ll_guide);
        loginMemberPriceLayout = (LinearLayout) rootView.findViewById(R.id.loginMemberPriceLl);
        noLoginPriceLayout = (RelativeLayout) rootView.findViewById(R.id.noLoginOrReturnPriceRl);
        loginMemberPriceText = (TextView) rootView.findViewById(R.id.loginMemberPriceTv);
        loginNoMemberPriceText = (TextView) rootView.findViewById(R.id.loginNoMemberPriceTv);
        vipImageLayout = (FrameLayout) rootView.findViewById(R.id.vipImgFl);
        returnPriceText = (TextView) rootView.findViewById(R.id.returnPriceTv);
        returnCashText = (TextView) rootView.findViewById(R.id.tv_return_cash);
        loginPriceText = (TextView) rootView.findViewById(R.id.loginPriceTv);
        chooseColorLayout = (RelativeLayout) rootView.findViewById(R.id.chooseColorRl);
        chooseColorLayout.setOnClickListener(this);

        // setFlags replaces every paint flag, so anti-aliasing is switched back on for
        // marketPriceText on the next line after the strike-through flag is set.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        loginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceText.getPaint().setAntiAlias(true);

        goodsWebView = (WebView) rootView.findViewById(R.id.wb_goods);
        // A tiny initial scale, a wide viewport and overview mode together make the description
        // open zoomed out to the view's width. Built-in zoom stays active while the on-screen zoom
        // buttons are hidden.
        goodsWebView.setInitialScale(1);
        goodsWebView.getSettings().setSupportZoom(true); // 支持缩放
        goodsWebView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具
        goodsWebView.getSettings().setDisplayZoomControls(false);//setDisplayZoomControls(false):隐藏webview缩放按钮)
        goodsWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        goodsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
        goodsWebView.getSettings().setLoadWithOverviewMode(true);//加载页面至view大小
        // The host keeps this fragment in specChangeListener, so a spec chosen there reaches
        // onValue and updates chooseColorText.
        goodsActivity = (GoodsDetailNewPersonActivity) getActivity();
        goodsActivity.specChangeListener = this;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (LoginInfoUtils.isLoggedIn()){
            if (LoginInfoUtils.isVip()){
                freeOpenVipLayout.setVisibility(View.GONE);
            }else {
                freeOpenVipLayout.setVisibility(View.VISIBLE);
            }
        }else {
            freeOpenVipLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        becomeMemberImage.setOnClickListener(this);
        collectCheckBox.setOnClickListener(new GoodsNewPersonLoginClickListener(this));
        backTopButton.setOnClickListener(new GoodsNewPersonDialogClickListener(this));
        freeOpenVipLayout.setOnClickListener(new GoodsNewPersonMemberClickListener(this));
        activityRulesLayout.setOnClickListener(new GoodsNewPersonActivityRuleClickListener(this));
    }

    /**
     * Fills the whole page from goodsResult, or from suitResult when goodsResult is null. Each run
     * clears the related rows from the previous run first, so the method can run again when the
     * member broadcast arrives. With both results null, only the extras are read and the old rows
     * are removed.
     */
    private void fillGoodsData() {
        position = activity.getIntent().getIntExtra("pos", -1);
        sourceFlag = activity.getIntent().getStringExtra("flag");
        collectIntent = new Intent(updateCollectAction);
        // Removes the rows added by an earlier fill. Example: a layout with 2 own children and 3
        // added rows holds 5, so removeViews(2, 3) leaves the 2. On the first fill the count is 0
        // and nothing is removed.
        suitLayout.removeViews(suitBaseChildCount, suitLayout.getChildCount() - suitBaseChildCount);
        if (goodsResult != null) {
            goodsNameText.setText(goodsResult.getGoods_info().getGoods_name());
            // A null or empty recommend reason hides the whole recommend block, not just its text.
            if (goodsResult.getGoods_info().getGoods_recommend_reason() != null && !goodsResult.getGoods_info().getGoods_recommend_reason().equals("")) {
                recommendText.setText(goodsResult.getGoods_info().getGoods_recommend_reason());
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
            // A VIP state of 1 counts as a member; true selects the goods price layout, which
            // reads goodsResult.
            bindPriceSection(LoginInfoUtils.getVipState() == 1, true);

            if (goodsResult.getGoods_info().getGoods_guide() != null && !goodsResult.getGoods_info().getGoods_guide().equals("")) {
                buyGuideText.setText(goodsResult.getGoods_info().getGoods_guide());
            } else {
                guideLayout.setVisibility(View.GONE);
            }
            // The body HTML from the server goes inside a page whose viewport meta sets the width
            // to the device width. With a null base URL, relative links in the body have no base
            // to resolve against.
            goodsWebView.loadDataWithBaseURL(null, "<head>" + "<meta content=\"width=device-width,initial-scale=1.0,minimum-scale=.5,maximum-scale=3\" name=\"viewport\">" +
                    "</head><body>" + goodsResult.getGoods_info().getGoods_body() + "</body>", "text/html", "utf-8", null);
            // Setting any WebViewClient keeps links clicked in the description inside this
            // WebView, where no client would hand them to another app.
            goodsWebView.setWebViewClient(new WebViewClient());
            // The carousel list is a copy with its first mobile image replaced by goods_image.
            // Example: [m1, m2, m3] becomes [img, m2, m3]. An empty mobile list stays empty, so
            // the main image is not added then.
            List<String> goodsImgList = new ArrayList<String>();
            goodsImgList.addAll(goodsResult.getGoods_info().getGoods_image_mobile());
            if (goodsResult.getGoods_info().getGoods_image_mobile().size() >= 1) {
                goodsImgList.remove(0);
                goodsImgList.add(0, goodsResult.getGoods_info().getGoods_image());
            }
            // A new adapter is made on each fill, so a refill replaces the carousel's pages.
            pagerAdapter = new CycleViewPagerAdapter(goodsImgList, true, indicatorContainer, R.drawable.iv_details_loading, R.drawable.iv_details_loading_failure);
            displayPager.setAdapter(pagerAdapter);
            // One row per related goods. Rows are inflated with no parent, so their width and
            // margins come from the params given to addView. setMargins takes pixels, not
            // density-independent units.
            for (int i = 0; i < goodsResult.getRelation_goods_list().size(); i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.goods_suit_item, null);
                RelativeLayout itemLayout = (RelativeLayout) v.findViewById(R.id.ll_goods_suit_item);
                // Goods rows pass goods_commonid to the detail listener; suit rows below pass
                // goods_id to a different listener.
                String commonId = goodsResult.getRelation_goods_list().get(i).getGoods_commonid();
                itemLayout.setOnClickListener(new GoodsNewPersonDetailClickListener(this, commonId));
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_goods_suit);
                TextView goodsNameText = (TextView) v.findViewById(R.id.tv_goods_suit_name);
                TextView goodsPriceText = (TextView) v.findViewById(R.id.tv_goods_not_member_suit_price);
                TextView returnCashText = (TextView) v.findViewById(R.id.item_return_cash);
                TextView marketPriceText = (TextView) v.findViewById(R.id.tv_goods_market_suit_price);
                ImageLoaderHelper.getInstance(getContext()).display(goodsResult.getRelation_goods_list().get(i).getGoods_pic(), imageView);
                goodsNameText.setText(goodsResult.getRelation_goods_list().get(i).getGoods_name());
                goodsPriceText.setText(goodsResult.getRelation_goods_list().get(i).getGoods_price());
                marketPriceText.setText(goodsResult.getRelation_goods_list().get(i).getMarket_price());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 0, 20, 0);
                suitLayout.addView(v, layoutParams);
            }
        } else if (suitResult != null) {
            goodsNameText.setText(suitResult.getGoods_info().getGoods_name());
            if (suitResult.getGoods_info().getGoods_recommend_reason() != null && !suitResult.getGoods_info().getGoods_recommend_reason().equals("")) {
                recommendText.setText(suitResult.getGoods_info().getGoods_recommend_reason());
            } else {
                recommendLayout.setVisibility(View.GONE);
            }
            bindPriceSection(LoginInfoUtils.getVipState() == 1, false);
            if (suitResult.getGoods_info().getGoods_guide() != null && !suitResult.getGoods_info().getGoods_guide().equals("")) {
                buyGuideText.setText(suitResult.getGoods_info().getGoods_guide());
            } else {
                guideLayout.setVisibility(View.GONE);
            }
            // Unlike the goods branch, the suit body gets only the viewport meta in front of it,
            // with no head or body wrapper.
            goodsWebView.loadDataWithBaseURL(null, "<meta content=\"width=device-width,initial-scale=1.0,minimum-scale=.5,maximum-scale=3\" name=\"viewport\">" +
                    suitResult.getGoods_info().getGoods_body(), "text/html", "utf-8", null);
            // The suit description uses a custom client that holds this fragment, not the plain
            // WebViewClient of the goods branch.
            goodsWebView.setWebViewClient(new GoodsNewPersonWebViewClient(this));
            List<String> goodsImgList = new ArrayList<String>();
            goodsImgList.addAll(suitResult.getGoods_info().getGoods_image_mobile());
            if (suitResult.getGoods_info().getGoods_image_mobile().size() >= 1) {
                goodsImgList.remove(0);
                goodsImgList.add(0, suitResult.getGoods_info().getGoods_image());
            }
            pagerAdapter = new CycleViewPagerAdapter(goodsImgList, true, indicatorContainer, R.drawable.iv_details_loading, R.drawable.iv_details_loading_failure);
            displayPager.setAdapter(pagerAdapter);
            // Only the suit branch sets an interval (3000) on the pager; the goods branch leaves
            // the pager's own setting.
            displayPager.setInterval(3000L);
            for (int i = 0; i < suitResult.getRelation_goods_list().size(); i++) {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.goods_suit_item, null);
                //已下架
                try {
                    if ("0".equals(suitResult.getRelation_goods_list().get(i).getGoods_state())){
                        v.findViewById(R.id.tv_suit_item_none).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                RelativeLayout itemLayout = (RelativeLayout) v.findViewById(R.id.ll_goods_suit_item);
                String commonId = suitResult.getRelation_goods_list().get(i).getGoods_id();
                itemLayout.setOnClickListener(new GoodsNewPersonSingleDetailClickListener(this, commonId));
                ImageView imageView = (ImageView) v.findViewById(R.id.iv_goods_suit);
                TextView goodsNameText = (TextView) v.findViewById(R.id.tv_goods_suit_name);
                TextView remind = (TextView) v.findViewById(R.id.prompt);

                // Sets the row's prompt text from the state alone; a null state is treated like
                // "0".
                showStockState(suitResult.getRelation_goods_list().get(i).getGoods_storage(),suitResult.getRelation_goods_list().get(i).getGoods_state(),remind);

                TextView goodsPriceText = (TextView) v.findViewById(R.id.tv_goods_not_member_suit_price);
                TextView itemReturnCash = (TextView) v.findViewById(R.id.item_return_cash);
                TextView marketPriceText = (TextView) v.findViewById(R.id.tv_goods_market_suit_price);
                ImageLoaderHelper.getInstance(getContext()).display(suitResult.getRelation_goods_list().get(i).getGoods_pic(), imageView);
                goodsNameText.setText(suitResult.getRelation_goods_list().get(i).getGoods_name());
                // For VIPs the row shows goods_costprice when the first assemble entry's
                // return_price is exactly "0.00", and goods_price otherwise. Any exception, such
                // as an empty assemble list, falls back to goods_price, and that fallback has its
                // own guard so one bad row does not stop the loop.
                if (LoginInfoUtils.getVipState() == 1) {
                    try {
                        if (suitResult.getRelation_goods_list().get(i).getGoods_assemble().get(0).getReturn_price().equals("0.00")) {
                            goodsPriceText.setText(suitResult.getRelation_goods_list().get(i).getGoods_costprice());
                        } else {
                            goodsPriceText.setText(suitResult.getRelation_goods_list().get(i).getGoods_price());
                        }
                    } catch (Exception e) {
                        try {
                            goodsPriceText.setText(suitResult.getRelation_goods_list().get(i).getGoods_price());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }

                } else {
                    goodsPriceText.setText(suitResult.getRelation_goods_list().get(i).getGoods_price());
                }
                marketPriceText.setText(suitResult.getRelation_goods_list().get(i).getMarket_price());
                // The return-cash label is shown only when return_price parses to a value above
                // zero. Example: "5.00" shows "5.00". "0.00", text that does not parse, or null
                // throws or fails the test, and the label is left as the layout made it.
                try {
                    if (Double.valueOf(suitResult.getRelation_goods_list().get(i).getReturn_price()) > 0) {
                        itemReturnCash.setText(suitResult.getRelation_goods_list().get(i).getReturn_price());
                        itemReturnCash.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 0, 20, 0);
                suitLayout.addView(v, layoutParams);
            }

        }
    }

    /**
     * Starts at GONE and shows "商品已下架" only when the state is null or "0". Example: state "1"
     * leaves the prompt hidden, state "0" shows it.
     */
    private void showStockState(String goods_storage, String goods_state, TextView remind) {

        remind.setVisibility(View.GONE);

        // 没有销售状态或状态为"0"时显示已下架
        if (goods_state == null || "0".equals(goods_state)) {
            remind.setText("商品已下架");
            remind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isGoods chooses between the goodsResult and suitResult layouts. The matching field
     * must be non-null.
     */
    private void bindPriceSection(boolean isVip, boolean isGoods) {
        if (isGoods){
            bindNormalPrices(isVip);
        }else {
            bindSuitPrices(isVip);
        }
    }

    /**
     * Only the exact text "0.00" in return_price counts as no return, and return_price must not be
     * null. VIPs with a return see the cash-back line and a "市场价￥" market price. VIPs without one
     * see the three-price block. Non-VIPs see the become-VIP block and a bare market price.
     */
    private void bindNormalPrices(boolean isVip) {
        unVipPriceText.setText(goodsResult.getGoods_info().getGoods_price());
        setPriceText(curPriceText, goodsResult.getGoods_info().getGoods_costprice(), goodsResult.getGoods_info().getGoods_price());
        if (isVip) {
            becomeVipLayout.setVisibility(View.GONE);
            if (!goodsResult.getGoods_info().getReturn_price().equals("0.00")) {
                returnPriceText.setVisibility(View.VISIBLE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                returnPriceText.setText("会员购买后再返现￥" + goodsResult.getGoods_info().getReturn_price());
                marketPriceText.setText("市场价￥" + goodsResult.getGoods_info().getGoods_marketprice());
                returnCashText.setVisibility(View.GONE);
                // The return-cash label is hidden just above; this call only sets its text and
                // click listener.
                setReturnCashText(goodsResult.getGoods_info().getGoods_costprice(),goodsResult.getGoods_info().getReturn_price());
            } else {
                returnCashText.setVisibility(View.GONE);
                loginMemberPriceLayout.setVisibility(View.GONE);
                noLoginPriceLayout.setVisibility(View.VISIBLE);
                // In this VIP case the block shows goods_price, goods_costprice and the
                // struck-through market price side by side.
                loginNoMemberPriceText.setText(goodsResult.getGoods_info().getGoods_price());
                loginMemberPriceText.setText(goodsResult.getGoods_info().getGoods_costprice());
                loginPriceText.setText(goodsResult.getGoods_info().getGoods_marketprice());
            }
        } else {
            loginMemberPriceLayout.setVisibility(View.GONE);
            noLoginPriceLayout.setVisibility(View.VISIBLE);
            becomeVipLayout.setVisibility(View.VISIBLE);
            if (goodsResult.getGoods_info().getReturn_price().equals("0.00")) {
                anotherPriceText.setText(goodsResult.getGoods_info().getGoods_costprice());
                returnPriceText.setVisibility(View.GONE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                returnCashText.setVisibility(View.GONE);
            } else {
                returnCashText.setVisibility(View.GONE);
                setReturnCashText(goodsResult.getGoods_info().getGoods_costprice(),goodsResult.getGoods_info().getReturn_price());
                returnPriceText.setVisibility(View.GONE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                returnPriceText.setText("会员购买后再返现￥" + goodsResult.getGoods_info().getReturn_price());
            }
            marketPriceText.setText(goodsResult.getGoods_info().getGoods_marketprice());
        }
    }

    /**
     * 活动价格
     * @param priceTv  显示的价格TextView
     * @param costPrice 日常用cost-price
     * @param price  如果costprice无效，则用price
     */
    private void setPriceText(TextView priceTv, String costPrice, String price){
        // A null costPrice leaves the view's text unchanged, so price is not shown either.
        // Example: "12.50" is above 0 and shown. "0" shows price. "abc" throws
        // NumberFormatException and also shows price.
        if (costPrice != null) {
            try {
                if (Double.valueOf(costPrice) > 0) {
                    priceTv.setText(costPrice);
                } else {
                    priceTv.setText(price);
                }
            } catch (Exception e) {
                priceTv.setText(price);
                e.printStackTrace();
            }
        }
    }

    /**
     * The label reads "-" plus the return amount. The click listener gets both amounts. Every
     * caller hides the label first, so only its text and listener are set here.
     */
    private void setReturnCashText(String costPrice, String returnPrice){
        returnCashText.setText("-" + returnPrice);
        returnCashText.setOnClickListener(new GoodsNewPersonShareClickListener(this,costPrice,returnPrice));
    }

    /**
     * Unlike the goods layout, the VIP path without a return shows both the member and the
     * non-member price blocks. When there is a return, or the user is not a VIP, curPriceText is
     * overwritten with goods_costprice even where setPriceText chose goods_price. The share
     * listener gets goods_price, not goods_costprice.
     */
    private void bindSuitPrices(boolean isVip) {
        setPriceText(curPriceText, suitResult.getGoods_info().getGoods_costprice(), suitResult.getGoods_info().getGoods_price());
        if (isVip) {
            becomeVipLayout.setVisibility(View.GONE);

            if (!suitResult.getGoods_info().getReturn_price().equals("0.00")) {
                returnPriceText.setVisibility(View.VISIBLE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                curPriceText.setText(suitResult.getGoods_info().getGoods_costprice());
                returnPriceText.setText("会员购买后再返现￥" + suitResult.getGoods_info().getReturn_price());
                marketPriceText.setText(suitResult.getGoods_info().getGoods_marketprice());
                returnCashText.setVisibility(View.GONE);
                setReturnCashText(suitResult.getGoods_info().getGoods_price(),suitResult.getGoods_info().getReturn_price());
            } else {
                returnCashText.setVisibility(View.GONE);

                loginMemberPriceLayout.setVisibility(View.VISIBLE);
                noLoginPriceLayout.setVisibility(View.VISIBLE);
                loginNoMemberPriceText.setText(suitResult.getGoods_info().getGoods_price());
                loginMemberPriceText.setText(suitResult.getGoods_info().getGoods_costprice());
                loginPriceText.setText(suitResult.getGoods_info().getGoods_marketprice());
            }

        } else {
            loginMemberPriceLayout.setVisibility(View.GONE);
            noLoginPriceLayout.setVisibility(View.VISIBLE);
            becomeVipLayout.setVisibility(View.VISIBLE);
            curPriceText.setText(suitResult.getGoods_info().getGoods_costprice());
            if (suitResult.getGoods_info().getReturn_price().equals("0.00")) {
                anotherPriceText.setText(suitResult.getGoods_info().getGoods_costprice());
                returnPriceText.setVisibility(View.GONE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                returnCashText.setVisibility(View.GONE);
            } else {
                returnCashText.setVisibility(View.GONE);
                setReturnCashText(suitResult.getGoods_info().getGoods_price(),suitResult.getGoods_info().getReturn_price());
                returnPriceText.setVisibility(View.VISIBLE);
                anotherPriceText.setVisibility(View.GONE);
                vipImageLayout.setVisibility(View.GONE);
                returnPriceText.setText("会员购买后再返现￥" + suitResult.getGoods_info().getReturn_price());
            }
            marketPriceText.setText(suitResult.getGoods_info().getGoods_marketprice());
        }
        // Set last, after the branch, while the goods layout sets it first; the value is the same
        // goods_price.
        unVipPriceText.setText(suitResult.getGoods_info().getGoods_price());
    }

    /**
     * 给商品fragment填充数据
     *
     * @param result
     */
    public void setGoodsData(Result result) {
        goodsResult = result;
        this.suitResult = null;
        this.commonId = result.getGoods_info().getGoods_commonid();
    }

    /**
     * 给套装fragment填充数据
     *
     * @param result
     */
    public void setSuitData(SuitDetailBean.Result result) {
        // Clears goodsResult, because fillGoodsData checks goodsResult first and would otherwise
        // ignore this suit.
        this.suitResult = result;
        this.goodsResult = null;
        this.commonId = result.getGoods_info().getGoods_commonid();
    }

    /**
     * goods_commonid of whichever result was set last; package-visible like the other shared
     * fields.
     */
    String commonId;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_become_member:
                if (SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
                    startActivity(new Intent(context, VipCardActivity.class).putExtra("fromCart", false).putExtra("fromGoods", true));
                } else {
                    Intent intent = new Intent(context,
                            LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.chooseColorRl:
                goodsActivity.showBuyPopup(v, "select_goods");
            default:
                break;
        }
    }

    /**
     * Nothing on this screen reacts to the empty callback.
     */
    public void onEmptyCallback() {
    }

    /**
     * The body carries member_id, goods_commonid and a fixed store_id of "1". A JSONException is
     * only logged, and the request is still sent with the fields already put. The result goes to
     * GoodsNewPersonFavoriteCallback, which holds this fragment.
     */
    void collectGoods(String goodsCommonId) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", LoginInfoUtils.getMemberId());
            object.put("goods_commonid", goodsCommonId);
            object.put("store_id", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
                ApiUrls.COLLECT_GOODS, object.toString(),
                new GoodsNewPersonFavoriteCallback(this), 0L);

    }

    /**
     * Same request shape as collectGoods but without store_id; the response goes to
     * GoodsNewPersonUnfavoriteCallback.
     */
    void uncollectGoods(String goodsCommonId) {
        JSONObject object = new JSONObject();
        try {
            object.put("member_id", LoginInfoUtils.getMemberId());
            object.put("goods_commonid", goodsCommonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST,
                ApiUrls.UNCOLLECT_GOODS, object.toString(),
                new GoodsNewPersonUnfavoriteCallback(this), 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SharedPrefs.getBooleanOr(context, SessionKeys.isLoginKey, false)) {
            if (LoginInfoUtils.getVipState() == 1) {
                ToastUtil.showToast("您已经是会员了");
                becomeMemberImage.setVisibility(View.INVISIBLE);
            } else {
                startActivity(new Intent(context, VipCardActivity.class).putExtra("fromCart", false).putExtra("fromGoods", true));
            }
        }
    }

    /**
     * 初始化收藏状态
     */
    private void initCollectState() {
        Intent intent = activity.getIntent();
        if (intent.hasExtra("is_collect") && intent.hasExtra("num_collect")) {
            collectCheckBox.setChecked(intent.getBooleanExtra("is_collect", false));
            collectCountText.setText(intent.getStringExtra("num_collect"));
            collectCount = Integer.parseInt(intent.getStringExtra("num_collect"));
        } else {
            collectCheckBox.setVisibility(View.INVISIBLE);
            collectCountText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(memberReceiver);
    }

    @Override
    public void onValue(String goods_name) {
        this.chooseColorText.setText("选择：" + goods_name);
    }

    /**
     * A non-static inner class, so each receiver is tied to the fragment that created it and calls
     * that fragment's fillGoodsData directly.
     */
    public class MemberBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns the whole fill so prices follow the current VIP state after a
            // change_member_state broadcast. The suit rows added earlier are replaced on each
            // run.
            fillGoodsData();

        }
    }
}
