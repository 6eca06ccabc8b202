/*
 * Payment page for the VIP purchase. Tapping pay shows a loading dialog and POSTs the member id to
 * the recharge endpoint, and VipPayRequestCallback handles the reply. startPayment takes an order
 * number and requires the Alipay checkbox. It then configures an AlipayHelper with the notify URL,
 * a fixed description, a 99.0 amount and a VipPayResultCallback listener. Back returns through
 * VipCardActivity.
 */
package com.aw.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.aw.R;
import com.aw.pay.AlipayHelper;
import com.aw.constants.ApiUrls;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.ToastUtil;
import com.aw.view.TitleBarFragment;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPayFragment extends TitleBarFragment implements View.OnClickListener {

    private Button btnPay;
    private CheckBox cbPayAli;

    @Override
    public String getPageEventName() {
        return "支付页";
    }

    @Override
    public String getPageTitle() {
        return "支付页";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_recharge_layout;
    }

    @Override
    public void setupTitleBar(View rootView) {
        bindViews(rootView);
        initPayState();
    }

    private void bindViews(View layout) {

        btnPay = (Button) layout.findViewById(R.id.btn_pay);
        cbPayAli = (CheckBox) layout.findViewById(R.id.cb_pay_ali);

        btnPay.setOnClickListener(this);

        setTitleBarText(getResources().getString(R.string.title_my_pay));
        setTitleBarLeftDrawable(R.drawable.ic_action_back);
        setTitleBarLeftClick(this);
    }

    private void initPayState() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                requestRechargeOrder();
                break;
            case R.id.title_bar_left:
                ((VipCardActivity) activity).backFragment();
                break;
        }
    }

    /**
     * Package-private, so other classes in this package can call it with an order number. An
     * unchecked Alipay box shows a toast and returns before any helper is created.
     */
    void startPayment(String orderNumber) {
        if (!cbPayAli.isChecked()) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        AlipayHelper alipayHelper = new AlipayHelper(activity);
        alipayHelper.setOrderInfo(ApiUrls.alipayNotifyUrl, orderNumber, "示例-购买会员", 99.0);
        alipayHelper.setPayListener(new VipPayResultCallback(this));
    }

    private void requestRechargeOrder() {
        // The dialog is shown before the request is sent; nothing in this class hides it.
        loadingDialog.setMessage("正在支付").show();
        JSONObject payOredr = new JSONObject();
        try {
            payOredr.put("member_id", LoginInfoUtils.getMemberId());
            payOredr.put("pdr_amount", "");
        } catch (JSONException e) {
            // On JSONException only the stack trace is printed, and whatever was put so far is
            // still sent.
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.vipRechargeUrl, payOredr.toString(), new VipPayRequestCallback(this), 0L);
    }
}
