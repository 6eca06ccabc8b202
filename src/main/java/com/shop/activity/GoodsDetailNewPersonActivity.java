/*
 * Shows the detail of a new-person offer, either one goods or a suit, depending on the intent
 * extra goods_single, and runs a bottom buy popup for choosing specs and quantities. The detail
 * reply goes to a callback holding this activity, which fills goodsResult or suitDetail and the
 * pager adapter. The popup keeps parallel lists indexed by goods position. Confirming turns the
 * choice into a cart_all array of goods_id and quantity, asks the new-person-state API, then posts
 * ADD_CART. The reply reloads the cart list into shared preferences. A checkbox toggles the
 * collect state through the collect and cancel endpoints.
 */
package com.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.adapter.GoodsDetailNewPersonAdapter;
import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.activity.login.LoginActivity;
import com.aw.bean.GoodsAssemble;
import com.aw.bean.GoodsDetailsBean;
import com.aw.bean.GoodsInfo;
import com.aw.bean.SuitDetailBean;
import com.aw.bean.goods.Result;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.constants.ValueCallback;
import com.aw.request.api.new_person.ApiGetUserNewPersonState;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.ToastUtil;
import com.aw.view.RadioGroupFlowLayout;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人专享商品详情: as GoodsDetailActivity, with the pages GoodsNewPersonFragment and DetailFragment;
 * adding to the cart first asks the server whether the member may still buy the new-person offer.
 */
public class GoodsDetailNewPersonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read whenever goodsResult is null: goodsInfo, the popup builder, bindGoodsViews and
     * chosenGoodsId all take the suit data from here, so on the suit path it must be set before
     * they run.
     */
    public static SuitDetailBean.Result suitDetailResult;

    GoodsDetailsBean goodsDetails;
    /**
     * Non-null only on the single-goods path; nearly every popup and cart method branches on it to
     * choose between goods data and suit data.
     */
    Result goodsResult;
    SuitDetailBean suitDetail;
    /**
     * Stays null until a detail reply arrives; showBuyPopup and handleCollectClick return early
     * while it is null.
     */
    GoodsDetailNewPersonAdapter adapter;
    /**
     * The last collect state known to the server; clicks that are refused reset the checkbox to
     * it.
     */
    boolean collected;
    String storeId;
    /** The goods page, told the spec chosen in the buy popup. */
    public ValueCallback specChangeListener;

    // The new collect state goes back to the list that opened this screen.
    Intent collectIntent = new Intent("com.aw.broadcast.update_collect_state");
    /**
     * The extra is a string and is parsed, so a value that is not a number throws here; with no
     * extra the count is 0.
     */
    int collectNum;
    /**
     * -1 when the opener passed no position.
     */
    int itemPosition;
    String itemFlag;

    // Buy popup: one entry per goods (one for a single item, one per suit item).
    List<RadioGroupFlowLayout> specGroups1 = new ArrayList<RadioGroupFlowLayout>();
    /**
     * Parallel to specGroups1: the second spec row of each goods, empty when no spec has a second
     * value.
     */
    List<RadioGroupFlowLayout> specGroups2 = new ArrayList<RadioGroupFlowLayout>();
    /**
     * Whether a value has been picked in the first row of each goods; confirmSelection requires it
     * for every non-empty row.
     */
    List<Boolean> selectedSpec1Flags = new ArrayList<Boolean>();
    List<Boolean> selectedSpec2Flags = new ArrayList<Boolean>();
    /**
     * Starts with two empty strings, so it always has slots 0 and 1.
     */
    List<String> selectedSpecs = new ArrayList<String>(Arrays.asList("", ""));
    /**
     * Quantity per goods, starting at 1; sent as the cart quantity.
     */
    List<Integer> quantities = new ArrayList<Integer>();
    /**
     * Keyed by goods index; true means the goods is in the order. Suit checkboxes flip it, and
     * confirmSelection unboxes each entry, so every index up to itemIds.size() must have a key.
     */
    Map<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
    TextView noVipMarkTv;
    /**
     * The window attributes dimmed to half alpha while the popup is open.
     */
    WindowManager.LayoutParams windowParams;
    Handler activityHandler = new GoodsDetailHandler(this);

    private String goodsId;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CheckBox collectCb;
    private TextView cartHintTv;
    private PopupWindow buyPopup;
    private Button confirmBtn;
    private String popupType;
    /**
     * The base goods_id of each popup entry, used by chosenGoodsId when no spec combination
     * matches.
     */
    private List<String> itemIds = new ArrayList<String>();
    /**
     * Built by confirmSelection and sent by checkBuyPermission, so the state check must come after
     * a confirm.
     */
    private JSONObject cartRequest;

    @Override
    public String pageTitle() {
        return "新人专享商品详情";
    }

    @Override
    public String pageEventName() {
        return "新人专享商品详情浏览";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before requestDetail, because the reply callbacks use the pager,
        // tabs and checkbox.
        setContentView(R.layout.activity_goods_detail);
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        itemPosition = intent.getIntExtra("pos", -1);
        itemFlag = intent.getStringExtra("flag");
        collectNum = intent.hasExtra("num_collect") ? Integer.parseInt(intent.getStringExtra("num_collect")) : 0;
        viewPager = (ViewPager) findViewById(R.id.vp_goods_detail);
        tabLayout = (TabLayout) findViewById(R.id.tl_goods_detail);
        collectCb = (CheckBox) findViewById(R.id.cb_goods_detail_collect);
        cartHintTv = (TextView) findViewById(R.id.tv_goods_detail_cart_hint);
        findViewById(R.id.iv_goods_detail_back).setOnClickListener(this);
        findViewById(R.id.btn_goods_detail_add_cart).setOnClickListener(this);
        // The collect box gets its own listener object rather than this activity's onClick.
        collectCb.setOnClickListener(new RetryClickListener(this));
        requestDetail();
    }

    /** The suit is kept in a static shared by these screens: the one coming to the front puts its own back. */
    @Override
    public void onResume() {
        super.onResume();
        if (suitDetail != null) {
            // Only a screen that loaded a suit overwrites the static; a single-goods screen leaves
            // it as it is.
            suitDetailResult = suitDetail.getResult();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goods_detail_back:
                finish();
                break;
            case R.id.btn_goods_detail_add_cart:
                showBuyPopup(v, "add_cart");
                break;
            case R.id.btn_popup_confirm:
                // The popup's confirm button shares this listener because showBuyPopup registers
                // the activity on it.
                confirmSelection();
                break;
            default:
                break;
        }
    }

    private void requestDetail() {
        mProcessDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("goods_id", goodsId);
            // With org.json, putting a null value drops the key, so a missing id_type extra sends
            // no id_type field.
            json.put("id_type", getIntent().getStringExtra("id_type"));
            json.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // goods_single defaults to true, so an intent without it asks for a single goods.
        if (getIntent().getBooleanExtra("goods_single", true)) {
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.GOODS_DETAIL, json.toString(), new NewPersonGoodsDetailCallback(this, json), 0);
        } else {
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.SUIT_DETAIL, json.toString(), new NewPersonSuitDetailCallback(this), 0);
        }
    }

    void initViewPager() {
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void switchPage(int page) {
        viewPager.setCurrentItem(page);
    }

    private GoodsInfo goodsInfo() {
        // Needs one of the two results to be present; on the suit path it relies on
        // suitDetailResult being set.
        return goodsResult != null ? goodsResult.getGoods_info() : suitDetailResult.getGoods_info();
    }

    void setCollectState(boolean collect) {
        collected = collect;
        collectCb.setChecked(collect);
    }

    void handleCollectClick() {
        if (!LoginInfoUtils.isLoggedIn()) {
            // Puts the box back to the stored state, since the click has not been accepted; the
            // user is sent to log in instead.
            setCollectState(collected);
            LoginActivity.startForGoodsDetail(this, 0);
            return;
        }
        // Before the detail arrives there is no goods_commonid to send, so the click is undone.
        if (adapter == null) {
            setCollectState(collected);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
            json.put("goods_commonid", goodsInfo().getGoods_commonid());
            json.put("store_id", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The stored state, not the checkbox, decides between cancel and add.
        if (collected) {
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CANCEL_COLLECT_GOODS, json.toString(), new CollectRemoveCallback(this), 0);
        } else {
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.COLLECT_GOODS, json.toString(), new CollectAddCallback(this), 0);
        }
    }

    /**
     * Opens the buy popup; "add_cart" adds the chosen goods to the cart, any other type only
     * reports the choice to the goods page. The popup is built once, so a choice is kept.
     */
    public void showBuyPopup(View view, String type) {
        if (adapter == null) {
            return;
        }
        // Kept on each call, because the popup is reused and confirmSelection acts on the latest
        // type.
        popupType = type;
        // All per-goods lists are appended only inside this block, so they are filled once and
        // their positions match the index given to addSpecItem.
        if (buyPopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.activity_goods_detail_popup, null);
            content.setOnClickListener(new NewPersonBuyPopupNoOpClickListener(this));
            LinearLayout items = (LinearLayout) content.findViewById(R.id.ll_popup_goods);
            noVipMarkTv = (TextView) content.findViewById(R.id.tv_popup_selected);
            confirmBtn = (Button) content.findViewById(R.id.btn_popup_confirm);
            confirmBtn.setOnClickListener(this);
            TextView vipTv = (TextView) content.findViewById(R.id.tv_popup_vip);
            // Members do not see the VIP entry; other users do.
            vipTv.setVisibility(LoginInfoUtils.isVip() ? View.GONE : View.VISIBLE);
            vipTv.setOnClickListener(new NewPersonVipOrLoginClickListener(this));
            if (goodsResult != null) {
                GoodsInfo info = goodsResult.getGoods_info();
                List<List<String>> specs = new ArrayList<List<String>>();
                for (GoodsAssemble assemble : info.getGoods_assemble()) {
                    specs.add(assemble.getGoods_spec());
                }
                // A single goods is entry 0, with all its spec combinations.
                addSpecItem(items, 0, info.getGoods_commonid(), info.getGoods_name(), info.getGoods_image(), specs);
            } else {
                List<SuitDetailBean.Result.RelationGoodsListEntity> goods = suitDetailResult.getRelation_goods_list();
                // One entry per suit item, in list order, so entry i refers to
                // getRelation_goods_list().get(i).
                for (int i = 0; i < goods.size(); i++) {
                    List<List<String>> specs = new ArrayList<List<String>>();
                    for (SuitDetailBean.Result.RelationGoodsListEntity.GoodsAssembleEntity assemble : goods.get(i).getGoods_assemble()) {
                        specs.add(assemble.getGoods_spec());
                    }
                    addSpecItem(items, i, goods.get(i).getGoods_id(), goods.get(i).getGoods_name(), goods.get(i).getGoods_pic(), specs);
                }
            }
            // Full width and two thirds of the screen height, for example 1280 px on a 1920 px
            // screen; the last argument makes the popup focusable.
            buyPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels * 2 / 3, true);
            buyPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            buyPopup.setOnDismissListener(new NewPersonPopupDismissRestoreAlpha(this));
            // All entries start selected, so this first shows the number of goods.
            showSelectedCount(noVipMarkTv);
        }
        confirmBtn.setText("add_cart".equals(type) ? "加入购物车" : "确定");
        // The window behind is dimmed while the popup is open; the dismiss listener is given this
        // activity.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
        buyPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * One goods of the popup: two rows of spec buttons (goods_spec 0 and 1), quantity and stock. A
     * suit item also has a checkbox that takes it in or out of the order.
     */
    private void addSpecItem(LinearLayout items, int index, String id, String name, String pic, List<List<String>> specs) {
        View item = LayoutInflater.from(this).inflate(R.layout.activity_goods_detail_spec_item, items, false);
        TextView spec1Tv = (TextView) item.findViewById(R.id.tv_spec_item_spec1);
        TextView spec2Tv = (TextView) item.findViewById(R.id.tv_spec_item_spec2);
        TextView priceTv = (TextView) item.findViewById(R.id.tv_spec_item_price);
        TextView unVipPriceTv = (TextView) item.findViewById(R.id.tv_spec_item_un_vip_price);
        TextView marketPriceTv = (TextView) item.findViewById(R.id.tv_spec_item_market_price);
        TextView quantityTv = (TextView) item.findViewById(R.id.tv_spec_item_quantity);
        TextView stockTv = (TextView) item.findViewById(R.id.tv_spec_item_stock);
        TextView stockCountTv = (TextView) item.findViewById(R.id.tv_spec_item_stock_count);
        TextView hintTv = (TextView) item.findViewById(R.id.tv_spec_item_hint);
        ImageView picIv = (ImageView) item.findViewById(R.id.iv_spec_item_pic);
        ImageView minusIv = (ImageView) item.findViewById(R.id.iv_spec_item_minus);
        ImageView plusIv = (ImageView) item.findViewById(R.id.iv_spec_item_plus);
        RadioGroupFlowLayout group1 = (RadioGroupFlowLayout) item.findViewById(R.id.rg_spec_item_1);
        RadioGroupFlowLayout group2 = (RadioGroupFlowLayout) item.findViewById(R.id.rg_spec_item_2);
        CheckBox checkBox = (CheckBox) item.findViewById(R.id.cb_spec_item);
        ((TextView) item.findViewById(R.id.tv_spec_item_name)).setText(name);
        // Appended in call order, so list position equals index only because the callers pass 0,
        // 1, 2 and so on in sequence.
        itemIds.add(id);
        specGroups1.add(group1);
        specGroups2.add(group2);
        selectedSpec1Flags.add(false);
        selectedSpec2Flags.add(false);
        quantities.add(1);
        selectedMap.put(index, true);
        List<String> values1 = new ArrayList<String>();
        List<String> values2 = new ArrayList<String>();
        // Builds the distinct values of each row in first-seen order; specs [red,S], [red,M],
        // [blue,S] give rows [red, blue] and [S, M]. Each spec needs at least one value.
        for (List<String> spec : specs) {
            if (!values1.contains(spec.get(0))) {
                values1.add(spec.get(0));
            }
            if (spec.size() > 1 && !values2.contains(spec.get(1))) {
                values2.add(spec.get(1));
            }
        }
        // Level 0 fills the first row and level 1 the second; the level and index are handed to
        // the listener so it knows which flag and goods it updates.
        for (int level = 0; level < 2; level++) {
            for (String value : level == 0 ? values1 : values2) {
                RadioButton button = new RadioButton(this);
                button.setText(value);
                button.setTextColor(getResources().getColor(R.color.black));
                // Single goods and suit items get different listeners, because their spec data
                // lives in different beans.
                if (goodsResult != null) {
                    button.setOnCheckedChangeListener(new NewPersonSpecCheckedListener(this, spec1Tv, level, index, spec2Tv, quantityTv, stockTv, stockCountTv, priceTv, unVipPriceTv, marketPriceTv, picIv, minusIv, plusIv));
                } else {
                    button.setOnCheckedChangeListener(new NewPersonSuitSpecCheckedListener(this, spec1Tv, level, index, spec2Tv, quantityTv, stockTv, stockCountTv, priceTv, unVipPriceTv, marketPriceTv, picIv, minusIv, plusIv));
                }
                (level == 0 ? group1 : group2).addView(button);
            }
        }
        minusIv.setOnClickListener(new NewPersonQuantityDecreaseListener(this, quantityTv, hintTv, stockCountTv, index));
        plusIv.setOnClickListener(new NewPersonQuantityIncreaseListener(this, quantityTv, stockCountTv, index, hintTv));
        // A single goods is always in the order, so its checkbox is hidden; suit items start
        // checked, matching selectedMap.
        if (goodsResult != null) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setChecked(true);
            checkBox.setOnCheckedChangeListener(new NewPersonGoodsCheckedListener(this, index));
            item.findViewById(R.id.ll_spec_item_head).setOnClickListener(new CheckBoxClickListener(this, checkBox));
        }
        // Nothing is chosen yet, so this shows the stock of all combinations together.
        bindGoodsViews(index, priceTv, unVipPriceTv, marketPriceTv, stockCountTv, quantityTv, picIv, stockTv, minusIv, plusIv);
        ImageLoaderHelper.getInstance(this).display(pic, picIv);
        items.addView(item);
    }

    /**
     * Shows the prices of goods index and the stock of the chosen spec (all specs together until
     * both are chosen); with no stock the quantity buttons are off.
     */
    void bindGoodsViews(int index, TextView priceTv, TextView unVipPriceTv, TextView marketPriceTv, TextView stockCountTv, TextView quantityTv,
            ImageView picIv, TextView stockTv, ImageView minusIv, ImageView plusIv) {
        // An empty value means the row has no choice yet, and storageOf then counts every value of
        // that row.
        String spec1 = checkedText(specGroups1.get(index));
        String spec2 = checkedText(specGroups2.get(index));
        int stock = 0;
        if (goodsResult != null) {
            GoodsInfo info = goodsResult.getGoods_info();
            priceTv.setText("会员价￥" + info.getGoods_costprice());
            unVipPriceTv.setText("非会员价￥" + info.getGoods_price());
            marketPriceTv.setText("市场价￥" + info.getGoods_marketprice());
            for (GoodsAssemble assemble : info.getGoods_assemble()) {
                // For example, with red chosen and no size, [red,S]=3, [red,M]=2 and [blue,S]=4
                // give a stock of 5.
                stock += storageOf(assemble.getGoods_spec(), assemble.getGoods_storage(), spec1, spec2);
            }
        } else {
            SuitDetailBean.Result.RelationGoodsListEntity goods = suitDetailResult.getRelation_goods_list().get(index);
            priceTv.setText("会员价￥" + goods.getGoods_costprice());
            unVipPriceTv.setText("非会员价￥" + goods.getGoods_price());
            marketPriceTv.setText("市场价￥" + goods.getMarket_price());
            for (SuitDetailBean.Result.RelationGoodsListEntity.GoodsAssembleEntity assemble : goods.getGoods_assemble()) {
                stock += storageOf(assemble.getGoods_spec(), assemble.getGoods_storage(), spec1, spec2);
            }
        }
        stockCountTv.setText(String.valueOf(stock));
        stockTv.setText("库存:" + stock + "件");
        // At zero stock both quantity buttons are disabled and the picture is half transparent.
        minusIv.setEnabled(stock > 0);
        plusIv.setEnabled(stock > 0);
        picIv.setAlpha(stock > 0 ? 1f : 0.5f);
    }

    /** The storage of one spec combination if it matches the chosen values (an empty value matches all). */
    private int storageOf(List<String> spec, String storage, String spec1, String spec2) {
        // Only an all-digit storage counts: "12" gives 12, while null, "" or "-1" give 0. A digit
        // string too large for an int makes parseInt throw.
        return specMatches(spec, spec1, spec2) && storage != null && storage.matches("\\d+") ? Integer.parseInt(storage) : 0;
    }

    private boolean specMatches(List<String> spec, String spec1, String spec2) {
        // A spec with one value ignores spec2, so [red] matches red with any size; an empty spec1
        // or spec2 matches everything.
        return (spec1.isEmpty() || spec1.equals(spec.get(0))) && (spec2.isEmpty() || spec.size() < 2 || spec2.equals(spec.get(1)));
    }

    /** The goods_id of the item of goods index with the chosen spec (colour, size). */
    private String chosenGoodsId(int index, String spec1, String spec2) {
        String goodsId = itemIds.get(index);
        if (goodsResult != null) {
            for (GoodsAssemble assemble : goodsResult.getGoods_info().getGoods_assemble()) {
                // The last matching combination wins. With no match, the base id from itemIds is
                // kept.
                goodsId = specMatches(assemble.getGoods_spec(), spec1, spec2) ? assemble.getGoods_id() : goodsId;
            }
        } else {
            for (SuitDetailBean.Result.RelationGoodsListEntity.GoodsAssembleEntity assemble : suitDetailResult.getRelation_goods_list().get(index).getGoods_assemble()) {
                goodsId = specMatches(assemble.getGoods_spec(), spec1, spec2) ? assemble.getGoods_id() : goodsId;
            }
        }
        return goodsId;
    }

    /**
     * The chosen value of a spec row. Inside a spec listener the group still names the button
     * before the tap, while the tapped one is already checked: the tapped one wins.
     */
    private String checkedText(RadioGroupFlowLayout group) {
        String text = "";
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            // The first checked button sets the text. A later checked button replaces it only if
            // it is not the group's recorded one, so the newly tapped button wins whichever order
            // they come in.
            if (button.isChecked() && (text.isEmpty() || button.getId() != group.getCheckedRadioButtonId())) {
                text = button.getText().toString();
            }
        }
        return text;
    }

    /** The quantity buttons: a hint when the stock is used up. */
    void setStorageText(TextView hintTv, TextView stockCountTv, boolean overStock) {
        // With stock 5 and overStock true, this reads 库存仅剩5件; otherwise the hint is cleared.
        hintTv.setText(overStock ? "库存仅剩" + stockCountTv.getText() + "件" : "");
    }

    void showSelectedCount(TextView selectedTv) {
        int count = 0;
        for (Boolean selected : selectedMap.values()) {
            // Counts the goods still in the order; deselected suit items are stored as false
            // rather than removed.
            count += selected ? 1 : 0;
        }
        selectedTv.setText("已选" + count + "件");
    }

    private void confirmSelection() {
        List<String> chosen = new ArrayList<String>();
        JSONArray cart = new JSONArray();
        try {
            for (int i = 0; i < itemIds.size(); i++) {
                // Suit items taken out of the order are skipped, so they need no spec.
                if (!selectedMap.get(i)) {
                    continue;
                }
                // Every row that has buttons needs a pick. One missing spec stops the whole
                // confirm and nothing is sent.
                if ((specGroups1.get(i).getChildCount() > 0 && !selectedSpec1Flags.get(i)) || (specGroups2.get(i).getChildCount() > 0 && !selectedSpec2Flags.get(i))) {
                    ToastUtil.showToast("请选择规格");
                    return;
                }
                // The chosen values joined by a space: "red S", or just "red" when the second row
                // is empty.
                String spec = (checkedText(specGroups1.get(i)) + " " + checkedText(specGroups2.get(i))).trim();
                chosen.add(spec);
                // The goods_id of the exact combination goes to the cart with that goods'
                // quantity.
                cart.put(new JSONObject().put("goods_id", chosenGoodsId(i, checkedText(specGroups1.get(i)), checkedText(specGroups2.get(i)))).put("quantity", quantities.get(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Happens when every suit item has been deselected.
        if (chosen.isEmpty()) {
            ToastUtil.showToast("请选择商品");
            return;
        }
        if (specChangeListener != null) {
            // The goods page gets all chosen specs joined by a full-width semicolon, whatever the
            // popup type.
            specChangeListener.onValue(TextUtils.join("；", chosen));
        }
        // The popup closes before the type and login checks, so a non-cart confirm ends here with
        // the choice reported.
        buyPopup.dismiss();
        if (!"add_cart".equals(popupType)) {
            return;
        }
        if (!LoginInfoUtils.isLoggedIn()) {
            LoginActivity.startForGoodsDetail(this, 0);
            return;
        }
        // Replaced on every cart confirm, so checkBuyPermission always sends the latest choice.
        cartRequest = new JSONObject();
        try {
            cartRequest.put("member_id", LoginInfoUtils.getMemberId());
            cartRequest.put("cart_all", cart);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiGetUserNewPersonState state = new ApiGetUserNewPersonState(this, LoginInfoUtils.getMemberId());
        // The state callback gets the request object and the confirm button, and it decides
        // whether checkBuyPermission runs.
        state.request(new NewPersonStateCallback(this, state, confirmBtn));
    }

    /**
     * The server allows this member the offer: the chosen goods go to the cart. A single item keeps
     * the loading dialog until the cart is reloaded; a suit shows a toast at once.
     */
    void checkBuyPermission(View view, String type) {
        // The dialog opens before the request. A single goods leaves it open until the cart
        // reload, while a suit's callback ends it with a toast.
        mProcessDialog.setMessage("正在添加购物车").show();
        if (goodsResult != null) {
            // Both paths post the same body; only the callback differs.
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ADD_CART, cartRequest.toString(), new CartAddSuccessTrackCallback(this), 0);
        } else {
            RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ADD_CART, cartRequest.toString(), new CartAddCallback(this), 0);
        }
    }

    /** Reloads the member's cart; CartSuitCallback keeps it. */
    void requestMemberCart() {
        JSONObject json = new JSONObject();
        try {
            json.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes to CartSuitCallback, which holds this activity.
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CART_LIST, json.toString(), new CartSuitCallback(this), 0);
    }

    /**
     * isCartList: the reply is the member's cart, kept for the cart tab, and a hint shows for three
     * seconds; otherwise (the add-to-cart reply) the cart is reloaded.
     */
    void mergeCartResponse(ResponseInfo<Object> responseInfo, boolean isCartList) {
        if (isCartList) {
            // The raw cart reply is stored under cartListKey, replacing any earlier copy.
            SharedPrefs.putString(this, SessionKeys.cartListKey, responseInfo.result.toString());
            setGoodsDialogVisible(true);
            // The hint is made visible before the background runnable starts, and that runnable
            // receives this activity.
            new Thread(new DelayedRetryRunnable(this)).start();
        } else {
            // An add-to-cart reply is not stored itself; it only triggers the cart reload.
            requestMemberCart();
        }
    }

    void setGoodsDialogVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hint takes no space when hidden.
        cartHintTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
