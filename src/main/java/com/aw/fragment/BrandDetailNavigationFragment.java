/*
 * Builds a filter panel for a brand detail or search result screen and reports the user's picks to
 * the host activity as one string. onAttach must run first: it takes the attribute list, the
 * related brands and a StringCallback from the host, because onCreateView reads them. onCreateView
 * then inflates the layout, finds the groups, registers a menu-type receiver and calls
 * populateFilters. populateFilters fills each group with a leading 不限 entry tagged "" followed by
 * one entry per value, tagged with that value's id. The filter button joins the checked tags and
 * passes them to the host's onResult, and the reset button re-checks each group's first entry.
 */
package com.aw.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.aw.R;
import com.shop.activity.BrandDetailsActivity;
import com.shop.activity.SearchResultActivity;
import com.aw.application.Awu;
import com.aw.bean.BrandDetailBean;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.ListViewUtil;
import com.aw.util.StringCallback;
import com.aw.util.ToastUtil;
import com.aw.view.RadioGroupBrandFlowLayout;
import com.aw.view.RadioGroupFlowLayout;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * Registered as the click listener for both the filter and reset buttons in initViews, so onClick
 * tells them apart by view id.
 */
public class BrandDetailNavigationFragment extends BaseFragment implements View.OnClickListener {
    
    /**
     * Set in onAttach and stays null until then. initViews and onClick compare its exact class,
     * and the menu receiver is registered and unregistered on it.
     */
    Activity hostActivity;
    /**
     * Holds the host cast to StringCallback. It stays null if that cast fails in onAttach, and
     * onClick then has nothing to deliver the filter string to.
     */
    private StringCallback filterListener;
    private Button filterButton;
    private Button resetButton;
    private View rootView;
    /**
     * Each group holds RadioButtons built by the add*Options methods, and the group's first child
     * is the 不限 entry.
     */
    RadioGroupFlowLayout sexGroup;
    RadioGroupFlowLayout sizeGroup;
    RadioGroupFlowLayout tallGroup;
    RadioGroupFlowLayout priceGroup;
    /**
     * Unlike the other groups, its children are FrameLayouts with an ImageView at index 0 and a
     * CheckBox at index 1, and every read of this group relies on that order.
     */
    RadioGroupBrandFlowLayout brandGroup;
    
    //"显示更多"Checkbox们
    private CheckBox fabricHasMore;
    private CheckBox sizeHasMore;
    private CheckBox tallHasMore;
    private CheckBox priceHasMore;
    private CheckBox brandHasMore;
    /**
     * Section containers. The visibility of sizeLayout and tallLayout, set by MenuTypeReceiver,
     * decides whether the size and height groups count toward the filter string.
     */
    private LinearLayout sexLayout;
    LinearLayout sizeLayout;
    LinearLayout tallLayout;
    private LinearLayout priceLayout;
    private LinearLayout brandLayout;
    private final String preparedFilterAction = "com.aw.broadcast.prepared_filter_menu";
    /**
     * The only action registered in initViews and matched in MenuTypeReceiver.
     */
    private final String menuTypeAction = "com.aw.broadcast.menu_type";
    
    /**
     * Fixed cell width and height for every filter entry, computed once per fragment from the
     * application's screen density.
     */
    private final int itemWidth = ListViewUtil.scaleAndRound(60f, Awu.getInstance().density);
    private final int itemHeight = ListViewUtil.scaleAndRound(38.4f, Awu.getInstance().density);
    
    
    private MenuTypeReceiver menuReceiver;
    /**
     * Both lists are copied from the host in onAttach. If the host is neither BrandDetailsActivity
     * nor SearchResultActivity they remain null, and populateFilters throws on goodsAttrs.size().
     */
    private List<BrandDetailBean.GoodsAttr> goodsAttrs;
    private List<BrandDetailBean.BrandRelated> brandRelateds;
    /**
     * These three flags are filled only when the host is SearchResultActivity; for any other host
     * they stay false.
     */
    boolean searchFlagOne = false;
    boolean searchFlagTwo = false;
    boolean searchFlagThree = false;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        
        hostActivity = activity;
        try {
            // Throws ClassCastException when the host does not implement StringCallback. The catch
            // below then logs it and shows a toast, and the host lists stay unset.
            filterListener = (StringCallback) activity;
            // Compares exact classes, so a subclass of either activity matches neither branch.
            if(activity.getClass() == BrandDetailsActivity.class){
                ((BrandDetailsActivity)activity).setNavigationFragment(this);
                goodsAttrs = ((BrandDetailsActivity)activity).getGoodsAttrs();
                brandRelateds = ((BrandDetailsActivity)activity).getBrandRelated();
            }else if(activity.getClass() == SearchResultActivity.class){
                ((SearchResultActivity)activity).setFragment(this);
                goodsAttrs = ((SearchResultActivity)activity).getGoodsAttrs();
                brandRelateds = ((SearchResultActivity)activity).getBrandRelated();
                searchFlagOne = ((SearchResultActivity)activity).isShoes();
                searchFlagTwo = ((SearchResultActivity)activity).isAddons();
                searchFlagThree = ((SearchResultActivity)activity).isSearch();
                
            }
            
        } catch (Exception e) {
            // The toast text refers to a listener interface, but the cast that fails is to
            // StringCallback.
            LogUtils.e(e.toString());
            ToastUtil.showToast("Activity没有实现OnNaviFilterSelectListener");
        }
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.brand_detail_fragment_navi, container, false);
        
        // initViews must run before populateFilters, since populateFilters adds children to the
        // groups found here.
        initViews(rootView);
        populateFilters();
        return rootView;
    }
    
    /**
     * Looks up every widget by id and wires both buttons. It hides the brand section for
     * brand-detail hosts, then registers the menu receiver, which therefore runs each time a view
     * is created.
     */
    private void initViews(View rootView) {
        filterButton = (Button) rootView.findViewById(R.id.btn_filter);
        filterButton.setOnClickListener(this);
        resetButton = (Button) rootView.findViewById(R.id.btn_reset);
        resetButton.setOnClickListener(this);
        sexGroup = (RadioGroupFlowLayout) rootView.findViewById(R.id.rgfl_filter_sex);
        sizeGroup = (RadioGroupFlowLayout) rootView.findViewById(R.id.cbfl_filter_size);
        tallGroup = (RadioGroupFlowLayout) rootView.findViewById(R.id.cbfl_filter_tall);
        priceGroup = (RadioGroupFlowLayout) rootView.findViewById(R.id.rgfl_filter_price);
        brandGroup = (RadioGroupBrandFlowLayout) rootView.findViewById(R.id.cbfl_filter_brand);
        
        fabricHasMore = (CheckBox) rootView.findViewById(R.id.cb_fabric_has_more);
        sizeHasMore = (CheckBox) rootView.findViewById(R.id.cb_size_has_more);
        tallHasMore = (CheckBox) rootView.findViewById(R.id.cb_tall_has_more);
        priceHasMore = (CheckBox) rootView.findViewById(R.id.cb_price_has_more);
        brandHasMore = (CheckBox) rootView.findViewById(R.id.cb_brand_has_more);
        
        sexLayout = (LinearLayout) rootView.findViewById(R.id.ll_filter_sex);
        sizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_filter_size);
        tallLayout = (LinearLayout) rootView.findViewById(R.id.ll_filter_tall);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_filter_price);
        
        brandLayout = (LinearLayout) rootView.findViewById(R.id.ll_filter_brand);
        // On brand detail screens the brand section is hidden, and onClick likewise reads brands
        // only when the host is SearchResultActivity.
        if(hostActivity.getClass() == BrandDetailsActivity.class){
            brandLayout.setVisibility(View.GONE);
        }
        //接收鞋服配件广播
        IntentFilter menuIntentFilter = new IntentFilter(menuTypeAction);
        menuReceiver = new MenuTypeReceiver();
        // Paired with the unregister in onDestroyView, so a recreated view never leaves an earlier
        // receiver registered on the activity.
        hostActivity.registerReceiver(menuReceiver, menuIntentFilter);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same receiver instance that initViews created for this view.
        hostActivity.unregisterReceiver(menuReceiver);
    }
    
    /**
     * Every group is set to hide rows before any child is added. The loop then sends each
     * attribute to a group by its exact name (性别 sex, 尺寸 size, 身高 height, 价格 price) and skips any
     * other name. If a name appears twice, a second 不限 block is appended to the same group. Brand
     * entries are added after the loop whatever the list holds.
     */
    public void populateFilters() {
        
        sexGroup.setHideRows(true);
        sizeGroup.setHideRows(true);
        tallGroup.setHideRows(true);
        priceGroup.setHideRows(true);
        brandGroup.setHideRows(true);
        // Throws here if goodsAttrs was never set in onAttach.
        LogUtils.d(""+goodsAttrs.size());
        for (int i = 0; i < goodsAttrs.size(); i++) {
            switch (goodsAttrs.get(i).getAttr_name()) {
                case "性别":
                    addSexOptions(goodsAttrs.get(i).getAttr_name(), goodsAttrs.get(i).getAttr_value_arr());
                    break;
                case "尺寸":
                    addSizeOptions(goodsAttrs.get(i).getAttr_name(), goodsAttrs.get(i).getAttr_value_arr());
                    break;
                case "身高":
                    addTallOptions(goodsAttrs.get(i).getAttr_name(), goodsAttrs.get(i).getAttr_value_arr());
                    break;
                case "价格":
                    addPriceOptions(goodsAttrs.get(i).getAttr_name(), goodsAttrs.get(i).getAttr_value_arr());
                    break;
                default:
                    break;
            }
        }
        // Runs even for brand-detail hosts, whose brand section is hidden.
        addBrandOptions("brand",brandRelateds);
        // Bound after all entries are added, so each "show more" box is live only once its group
        // is filled.
        bindHasMoreListeners();
        
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // 2000 ms later and receives this fragment.
        new Handler().postDelayed(new BrandNavigationRunnable(this),2000 );
        
    }
    
    /**
     * fabricHasMore serves the sex group, as refreshHasMoreVisibility also pairs them. The null
     * checks cover layouts that omit a box.
     */
    private void bindHasMoreListeners() {
        //为每组的“显示更多”绑定切换监听
        if (fabricHasMore != null) {
            fabricHasMore.setOnCheckedChangeListener(new BrandNavSexToggleListener(this));
        }
        if (sizeHasMore != null) {
            sizeHasMore.setOnCheckedChangeListener(new BrandNavSizeToggleListener(this));
        }
        if (tallHasMore != null) {
            tallHasMore.setOnCheckedChangeListener(new BrandNavTallToggleListener(this));
        }
        if (priceHasMore != null) {
            priceHasMore.setOnCheckedChangeListener(new BrandNavPriceToggleListener(this));
        }
        if (brandHasMore != null) {
            brandHasMore.setOnCheckedChangeListener(new BrandNavBrandToggleListener(this));
        }
    }
    
    /**
     * Adds a 不限 entry tagged "" and then one fixed-size radio per value, tagged with its
     * attr_value_id. For values [A, B] the children are 不限(""), A(idA), B(idB). If option is
     * non-empty child 0 is checked, which is this 不限 entry only when the group was empty
     * beforehand. An empty list adds just 不限 and checks nothing.
     */
    private void addSexOptions(String att_name,List<BrandDetailBean.AttrValueArr> option){
        RadioButton radio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
        radio.setText("不限");
        radio.setWidth(itemWidth);
        radio.setHeight(itemHeight);
        radio.setTag("");
        // The empty tag makes onClick skip this entry, so choosing 不限 adds no id to the filter
        // string.
        sexGroup.addView(radio);
        for(int i=0;i<option.size();i++){
            RadioButton mRadio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
            mRadio.setText(option.get(i).getAttr_value_name());
            mRadio.setWidth(itemWidth);
            mRadio.setHeight(itemHeight);
            mRadio.setTag(option.get(i).getAttr_value_id());
            sexGroup.addView(mRadio);
        }
        //默认选中第一项
        if(option.size()>0){
            RadioButton firstButton = (RadioButton) sexGroup.getChildAt(0);
            firstButton.setChecked(true);
        }
        //刷新布局
        sexGroup.requestLayout();
    }
    /**
     * Same pattern as addSexOptions, applied to sizeGroup. onClick reads this group only while
     * sizeLayout is visible.
     */
    private void addSizeOptions(String att_name,List<BrandDetailBean.AttrValueArr> option){
        RadioButton radio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
        radio.setText("不限");
        radio.setWidth(itemWidth);
        radio.setHeight(itemHeight);
        radio.setTag("");
        sizeGroup.addView(radio);
        for(int i=0;i<option.size();i++){
            RadioButton mRadio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
            mRadio.setText(option.get(i).getAttr_value_name());
            mRadio.setWidth(itemWidth);
            mRadio.setHeight(itemHeight);
            mRadio.setTag(option.get(i).getAttr_value_id());
            sizeGroup.addView(mRadio);
        }
        //默认选中第一项
        if(option.size()>0){
            RadioButton firstButton = (RadioButton) sizeGroup.getChildAt(0);
            firstButton.setChecked(true);
        }
        //刷新布局
        sizeGroup.requestLayout();
    }
    /**
     * Same pattern as addSexOptions, applied to tallGroup. onClick reads this group only while
     * tallLayout is visible.
     */
    private void addTallOptions(String att_name,List<BrandDetailBean.AttrValueArr> option){
        RadioButton radio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
        radio.setText("不限");
        radio.setWidth(itemWidth);
        radio.setHeight(itemHeight);
        radio.setTag("");
        tallGroup.addView(radio);
        for(int i=0;i<option.size();i++){
            RadioButton mRadio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
            mRadio.setText(option.get(i).getAttr_value_name());
            mRadio.setWidth(itemWidth);
            mRadio.setHeight(itemHeight);
            mRadio.setTag(option.get(i).getAttr_value_id());
            tallGroup.addView(mRadio);
        }
        //默认选中第一项
        if(option.size()>0){
            RadioButton firstButton = (RadioButton) tallGroup.getChildAt(0);
            firstButton.setChecked(true);
        }
        //刷新布局
        tallGroup.requestLayout();
    }
    /**
     * Same pattern as addSexOptions, applied to priceGroup, which onClick always reads.
     */
    private void addPriceOptions(String att_name,List<BrandDetailBean.AttrValueArr> option){
        RadioButton radio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
        radio.setText("不限");
        radio.setWidth(itemWidth);
        radio.setHeight(itemHeight);
        radio.setTag("");
        priceGroup.addView(radio);
        for(int i=0;i<option.size();i++){
            RadioButton mRadio = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.filter_radio_button, null, false);
            mRadio.setText(option.get(i).getAttr_value_name());
            mRadio.setWidth(itemWidth);
            mRadio.setHeight(itemHeight);
            mRadio.setTag(option.get(i).getAttr_value_id());
            priceGroup.addView(mRadio);
        }
        //默认选中第一项
        if(option.size()>0){
            RadioButton firstButton = (RadioButton) priceGroup.getChildAt(0);
            firstButton.setChecked(true);
        }
        //刷新布局
        priceGroup.requestLayout();
    }
    /**
     * Each entry is inflated as a FrameLayout holding a logo image and a CheckBox. Only the
     * leading 不限 box gets text, and each later box gets just a brand_id tag, with the brand
     * picture loaded into its image. Because 不限 is always added and the size test holds for any
     * list, child 0's box is always checked, even when option is empty.
     */
    private void addBrandOptions(String att_name,List<BrandDetailBean.BrandRelated> option){
        FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.filter_brand_radio_button, null, false);
        ImageView img = (ImageView) layout.getChildAt(0);
        CheckBox radio = (CheckBox) layout.getChildAt(1);
        radio.setText("不限");
        radio.setWidth(itemWidth);
        radio.setHeight(itemHeight);
        radio.setTag("");
        // 不限 is added as the whole FrameLayout, not its CheckBox, matching the child layout that
        // onClick and reset read back.
        brandGroup.addView(layout);
        for(int i=0;i<option.size();i++){
            FrameLayout mLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.filter_brand_radio_button, null, false);
            ImageView mImg = (ImageView) mLayout.getChildAt(0);
            CheckBox mRadio =  (CheckBox) mLayout.getChildAt(1);
            mRadio.setWidth(itemWidth);
            mRadio.setHeight(itemHeight);
            mRadio.setTag(option.get(i).getBrand_id());
            // The picture is loaded by brand_pic into the ImageView at child index 0 of the same
            // frame.
            ImageLoaderHelper.getInstance(context).display(option.get(i).getBrand_pic(), mImg);
            brandGroup.addView(mLayout);
        }
        //默认选中第一项
        if(option.size()>=0){
            FrameLayout b_layout = (FrameLayout) brandGroup.getChildAt(0);
            CheckBox firstButton = (CheckBox) b_layout.getChildAt(1);
            firstButton.setChecked(true);
        }
        //刷新布局
        brandGroup.requestLayout();
    }
    
    /**
     * 根据各组是否有更多选项，切换“显示更多”的可见性
     */
    public void refreshHasMoreVisibility() {
        
        // INVISIBLE rather than GONE keeps each box's space in the layout when its group has no
        // hidden rows. The sex group's box is fabricHasMore.
        if (sexGroup.hasMoreRows()) {
            fabricHasMore.setVisibility(View.VISIBLE);
        } else {
            fabricHasMore.setVisibility(View.INVISIBLE);
        }
        if (sizeGroup.hasMoreRows()) {
            sizeHasMore.setVisibility(View.VISIBLE);
        } else {
            sizeHasMore.setVisibility(View.INVISIBLE);
        }
        if (tallGroup.hasMoreRows()) {
            tallHasMore.setVisibility(View.VISIBLE);
        } else {
            tallHasMore.setVisibility(View.INVISIBLE);
        }
        if (priceGroup.hasMoreRows()) {
            priceHasMore.setVisibility(View.VISIBLE);
        } else {
            priceHasMore.setVisibility(View.INVISIBLE);
        }
        if (brandGroup.hasMoreRows()) {
            brandHasMore.setVisibility(View.VISIBLE);
        } else {
            brandHasMore.setVisibility(View.INVISIBLE);
        }
        
    }
    
    /**
     * Inner class, so it reads the fragment's layout fields directly. Both sections are hidden
     * first and one is then shown: shoes=true leaves size VISIBLE and height GONE, and false does
     * the reverse. onClick reads only the visible one.
     */
    private class MenuTypeReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered IntentFilter already limits delivery to this action, and this check
            // repeats it.
            if(intent.getAction().equals(menuTypeAction)){
                // A missing "shoes" extra defaults to false, which shows the height section.
                if(intent.getBooleanExtra("shoes", false)){
                    sizeLayout.setVisibility(View.GONE);
                    tallLayout.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.VISIBLE);
                }else{
                    sizeLayout.setVisibility(View.GONE);
                    tallLayout.setVisibility(View.GONE);
                    tallLayout.setVisibility(View.VISIBLE);
                }
            }
            
        }
        
    }
    
    
    /**
     * 过滤选项点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                // Checked tags are appended each with a trailing comma, and the last character is
                // removed at the end. Example on a search host: sex idS, size and height on 不限,
                // price idP, brands b1 and b2 checked gives "idS,idP,;b1,b2," and then
                // "idS,idP,;b1,b2".
                StringBuffer stringBuff = new StringBuffer("");
                
                int s_count = sexGroup.getChildCount();
                for (int i = 0; i < s_count; i++) {
                    RadioButton childView = (RadioButton) sexGroup.getChildAt(i);
                    if (childView.isChecked()) {
                        String type = (String) childView.getTag();
                        // Skips the 不限 entry, whose tag is "".
                        if(type!=null&&type!=""){
                            stringBuff.append(type+",");
                        }
                    }
                }
                
                // Size and height are included only while their section is visible, which
                // MenuTypeReceiver sets.
                if(sizeLayout.getVisibility() == View.VISIBLE){
                    int z_count = sizeGroup.getChildCount();
                    for (int j = 0; j < z_count; j++) {
                        RadioButton childView = (RadioButton) sizeGroup.getChildAt(j);                        
                        if (childView.isChecked()) {
                            String type = (String) childView.getTag();
                            if(type!=null&&type!=""){
                                stringBuff.append(type+",");
                            }
                        }
                    }
                }
                if(tallLayout.getVisibility() == View.VISIBLE){
                    int f_count = tallGroup.getChildCount();
                    for (int j = 0; j < f_count; j++) {
                        RadioButton childView = (RadioButton) tallGroup.getChildAt(j);
                        // This loop alone also guards against a null child.
                        if (childView!=null&&childView.isChecked()) {
                            String type = (String) childView.getTag();
                            if(type!=null&&type!=""){
                                stringBuff.append(type+",");
                            }
                        }
                    }
                }
                
                int p_count = priceGroup.getChildCount();
                for (int i = 0; i < p_count; i++) {
                    RadioButton childView = (RadioButton) priceGroup.getChildAt(i);
                    if (childView.isChecked()) {
                        String type = (String) childView.getTag();
                        if(type!=null&&type!=""){
                            stringBuff.append(type+",");
                        }
                    }
                }
                
                // Brands count only on search hosts. The ";" goes in before the first brand child
                // even if no brand is checked, so attribute ids always come before it and brand
                // ids after it.
                if(hostActivity.getClass() == SearchResultActivity.class){
                    int b_count = brandGroup.getChildCount();
                    for (int i = 0; i < b_count; i++) {
                        if (i == 0) {
                            stringBuff.append(";");
                        }
                        
                        // Every checked brand box is collected, so more than one brand id can
                        // appear after the ";".
                        FrameLayout l_layout = (FrameLayout) brandGroup.getChildAt(i);
                        CheckBox childView = (CheckBox) l_layout.getChildAt(1);
                        if (childView.isChecked()) {
                            String type = (String) childView.getTag();
                            if(type!=null&&type!=""){
                                stringBuff.append(type+",");
                            }
                        }
                    }
                }
                // Removes the final character, either a trailing comma or a lone ";". With
                // everything on 不限, a search host yields ";" and sends "". A brand-detail host
                // sends "" without any deletion, since nothing was appended.
                if(stringBuff.length()>0){
                    stringBuff.deleteCharAt(stringBuff.length()-1);
                }
                
                // Delivers the result synchronously to the host. filterListener is null here if
                // the StringCallback cast failed in onAttach.
                filterListener.onResult(stringBuff.toString());
                break;
            // Checks index 0 (不限) in each group and unchecks the rest, regardless of section
            // visibility. It does not call onResult, so the host keeps its last filter until the
            // filter button is pressed again.
            case R.id.btn_reset:
                
                int s_reset_count = sexGroup.getChildCount();
                for(int i=0;i<s_reset_count;i++){
                    RadioButton childView = (RadioButton) sexGroup.getChildAt(i);
                    if(i==0){
                        childView.setChecked(true);
                    }else{
                        childView.setChecked(false);
                    }
                }
                int z_reset_count = sizeGroup.getChildCount();
                for(int i=0;i<z_reset_count;i++){
                    RadioButton childView = (RadioButton) sizeGroup.getChildAt(i);
                    if(i==0){
                        childView.setChecked(true);
                    }else{
                        childView.setChecked(false);
                    }
                }
                int f_reset_count = tallGroup.getChildCount();
                for(int i=0;i<f_reset_count;i++){
                    RadioButton childView = (RadioButton) tallGroup.getChildAt(i);
                    if(i==0){
                        childView.setChecked(true);
                    }else{
                        childView.setChecked(false);
                    }
                }
                int p_reset_count = priceGroup.getChildCount();
                for(int i=0;i<p_reset_count;i++){
                    RadioButton childView = (RadioButton) priceGroup.getChildAt(i);
                    if(i==0){
                        childView.setChecked(true);
                    }else{
                        childView.setChecked(false);
                    }
                }
                
                // Brand boxes are reset only on search hosts, matching where onClick reads them,
                // and use the same frame child at index 1.
                if(hostActivity.getClass() == SearchResultActivity.class){
                    int b_reset_count = brandGroup.getChildCount();
                    for(int i=0;i<b_reset_count;i++){
                        FrameLayout r_layout = (FrameLayout) brandGroup.getChildAt(i);
                        CheckBox childView = (CheckBox) r_layout.getChildAt(1);
                        if(i==0){
                            childView.setChecked(true);
                        }else{
                            childView.setChecked(false);
                        }
                    }
                }
                
                break;
            default:
                break;
        }
    }
}
