/*
 * Lets the user file a return or exchange for one ordered item. onCreate reads the item from the
 * refund_goods intent extra and derives display strings from it. initViews then binds and fills
 * the item preview, and setupViews colours parts of the help text, fills the reason spinner and
 * attaches listeners. On submit, refundMode picks the request type, and reason and description go
 * to submitApply, which sends ApiChangingOrRefunding and passes the outcome to
 * RefundSubmitCallback.
 */
package com.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.request.api.order.ApiChangingOrRefunding;
import com.aw.util.ClickThrottle;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.aw.view.TitleBarActivity;
import com.lidroid.xutils.util.LogUtils;

/**
 * Description 申请换货，填写退货/换货单
 */
public class ExchangeGoodsChoiceActivity extends TitleBarActivity implements View.OnClickListener {
    private ImageView goodsImage;
    private TextView nameView;
    private TextView priceView;
    private TextView colorView;
    private TextView countView;
    private TextView detail1View;
    private TextView detail2View;
    private TextView detail3View;
    private TextView callView;
    private RadioButton radioB;
    private RadioButton radioE;
    private Spinner reasonSpinner;
    private TextView dropView;
    private EditText descEdit;
    private Button submitButton;
    private Button cancelButton;
    LinearLayout chooseLayout;
    LinearLayout dialerLayout;
    private ArrayAdapter reasonAdapter;
    private Intent intent;
    /**
     * Read from the refund_goods_position extra, and -1 when that extra is absent.
     */
    int refundPosition;
    /**
     * The ordered item being returned. The order id, goods id, pay price and count sent on submit
     * all come from it, so onCreate must set it before initViews and setupViews run.
     */
    OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity refundGoods;
    /**
     * Chooses the request type on submit. When true, it sends type 2 with a default description;
     * when false, it sends type 1 and requires a description. It starts true and is
     * package-visible.
     */
    boolean refundMode = true;

    private String goodsImageUrl;
    private String goodsName;
    private String goodsColorSize;
    private String goodsPrice;
    private String goodsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_goods_choice);
        setTitleBarText("退换货");
        setTitleBarColor(R.color.rose_red);
        setTitleBarLeft(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);

        intent = getIntent();
        if (intent != null) {
            refundPosition = intent.getIntExtra("refund_goods_position", -1);
            refundGoods = (OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity) intent.getSerializableExtra("refund_goods");
            goodsImageUrl = refundGoods.getGoods_image();
            // The goods name is split on single spaces. With three or more parts, as in "Shirt Red
            // XL", the name becomes Shirt and the colour line becomes 颜色:Red, a tab, then 尺码:XL;
            // any parts after the third are dropped. With one or two parts, only the first part is
            // shown and the colour line is empty.
            String[] s = refundGoods.getGoods_name().split(" ");
            if (s.length >2){
                goodsName = s[0];
                goodsColorSize = "颜色:" + s[1] + "\t尺码:" + s[2];
            }else{
                goodsName = s[0];
                goodsColorSize = "";
            }
            goodsPrice = refundGoods.getGoods_price();
            goodsCount = refundGoods.getGoods_num();
        }
        initViews();
        setupViews();
    }

    private void initViews() {
        goodsImage = (ImageView) findViewById(R.id.iv_exchange_goods_detail_preview);
        ImageLoaderHelper.getInstance(this, R.drawable.iv_goods_failure).display(goodsImageUrl, goodsImage);


        nameView = (TextView) findViewById(R.id.tv_exchange_goods_detail_name);
        nameView.setText(goodsName);
        priceView = (TextView) findViewById(R.id.tv_exchange_goods_detail_price);
        // Price and count are shown as raw strings, with a ￥ prefix and an x prefix, and no number
        // formatting is applied.
        priceView.setText("￥" + goodsPrice);
        colorView = (TextView) findViewById(R.id.tv_exchange_goods_detail_color);

        colorView.setText(goodsColorSize);
        countView = (TextView) findViewById(R.id.tv_exchange_goods_detail_count);
        countView.setText("x" + goodsCount);
        radioB = (RadioButton) findViewById(R.id.rbtn_exchange_goods_detail_b);
        radioE = (RadioButton) findViewById(R.id.rbtn_exchange_goods_detail_e);
        reasonSpinner = (Spinner) findViewById(R.id.sp_exchange_goods_detail_choose);
        dropView = (TextView) findViewById(R.id.tv_exchange_goods_detail_drop);
        descEdit = (EditText) findViewById(R.id.et_exchange_goods_detail_desc);
        submitButton = (Button) findViewById(R.id.btn_exchange_goods_detail_submit);
        cancelButton = (Button) findViewById(R.id.btn_exchange_goods_detail_cancel);

        chooseLayout = (LinearLayout) findViewById(R.id.ll_exchange_goods_detail_choose);
        dialerLayout = (LinearLayout) findViewById(R.id.ll_exchange_goods_detail_dailer);
        detail1View = (TextView) findViewById(R.id.tv_detail1);
        detail2View = (TextView) findViewById(R.id.tv_detail2);
        detail3View = (TextView) findViewById(R.id.tv_detail3);
        callView = (TextView) findViewById(R.id.call_awu);
    }

    private void setupViews() {
        // Colours fixed character ranges of the layout's help texts rose red. The offsets assume
        // detail2 holds at least 22 characters and detail3 at least 28; a shorter text makes
        // setSpan throw an IndexOutOfBoundsException.
        SpannableStringBuilder stringBuilder1 = new SpannableStringBuilder(detail1View.getText().toString());
        SpannableStringBuilder stringBuilder2 = new SpannableStringBuilder(detail2View.getText().toString());
        SpannableStringBuilder stringBuilder3 = new SpannableStringBuilder(detail3View.getText().toString());
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.rose_red));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.rose_red));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.rose_red));
        stringBuilder2.setSpan(colorSpan1, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder2.setSpan(colorSpan2, 16, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder2.setSpan(colorSpan3, 20, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder3.setSpan(colorSpan1, 23, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detail2View.setText(stringBuilder2);
        detail3View.setText(stringBuilder3);

        callView.setOnClickListener(new ExchangeGoodsClickListener(this));
        radioB.setOnCheckedChangeListener(new ExchangeToggleListener(this));
        // The spinner shows these nine reasons in this order. Submit sends the selected string
        // itself, so editing an entry changes the text sent with the request.
        String[] reason = {"尺码拍错/不喜欢/效果差", "颜色/款式/图案与描述不符", "尺寸与商品描述不符", "未收到货", "收到衣服少件或破损", "质量问题", "货物发错了", "卖家发错货", "其他"};
        reasonAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, reason);
        reasonAdapter.setDropDownViewResource(R.layout.sp_exchange_reason_item);
        reasonSpinner.setAdapter(reasonAdapter);

        dropView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Logs goods price, pay price and count. submitApply sends the pay price, not the
        // goods_price shown on screen.
        LogUtils.d(refundGoods.getGoods_price() + " " + refundGoods.getGoods_pay_price() + " " + refundGoods.getGoods_num());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange_goods_detail_drop:
                reasonSpinner.performClick();
                break;
            case R.id.title_bar_left:
            case R.id.btn_exchange_goods_detail_cancel:
                finish();
                break;
            case R.id.btn_exchange_goods_detail_submit:
                // The whole submission, including the tracking event, is skipped when
                // ClickThrottle reports a rapid click.
                if (!ClickThrottle.isRapidClick()) {
                    DplusTracker.getInstance().trackEvent2(getString(R.string.dplus_click_apply_return_button));
                    String reason = reasonSpinner.getSelectedItem().toString();
                    String desc = String.valueOf(descEdit.getText());
                    // In refund mode, an empty description is filled with 退货 and type 2 is sent.
                    // In exchange mode, type 1 is sent only with a non-empty description;
                    // otherwise a toast appears and nothing is sent.
                    if (refundMode) {
                        if (desc == null || desc.equals("")) desc = "退货";
                        submitApply(reason, desc, "2");
                    } else {
                        if (desc != null && !desc.equals("")) {
                            submitApply(reason, desc, "1");
                        } else {
                            ToastUtil.showToast("换货请填写描述");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the request from the logged-in member id and the item's order id, goods id, pay price
     * and count, plus the given type, reason and description. The callback receives the same type,
     * reason and description along with the request object.
     */
    final void submitApply(String reason, String desc, String type) {
        ApiChangingOrRefunding apiChangingOrRefunding = new ApiChangingOrRefunding(this, LoginInfoUtils.getMemberId(),
                refundGoods.getOrder_id(), refundGoods.getGoods_id(), type, refundGoods.getGoods_pay_price(), reason, desc,
                refundGoods.getGoods_num());
        apiChangingOrRefunding.request(new RefundSubmitCallback(this, type, apiChangingOrRefunding, reason, desc));
    }
}
