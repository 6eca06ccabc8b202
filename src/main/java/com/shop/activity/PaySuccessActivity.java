/*
 * Shows the payment-success screen and then refreshes the member's state. onCreate reads three
 * boolean extras and picks one success fragment, checking fromCart first, then fromGoods, then
 * buyYearVip. If none is set, the plain VIP success fragment is shown. It then posts the stored
 * password and phone number to the login endpoint. A progress dialog is shown while a
 * MemberStateCallback handles the reply.
 */
package com.shop.activity;

import android.content.Intent;
import android.os.Bundle;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.fragment.account.VipPayCartSuccessFragment;
import com.aw.fragment.account.VipPayGoodsSuccessFragment;
import com.aw.fragment.account.VipPaySuccessFragment;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySuccessActivity extends BaseActivity {
    private Boolean fromCart;
    private Boolean fromGoods;
    private Boolean buyYearVip;

    @Override
    public String pageEventName() {
        return "支付成功页面";
    }

    @Override
    public String pageTitle() {
        return "支付成功页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        Intent params = getIntent();
        // getExtras() must not be null, so the activity needs to be started with at least one
        // extra; a key that is missing reads as false.
        fromCart = Boolean.valueOf(params.getExtras().getBoolean("fromCart"));
        fromGoods = Boolean.valueOf(params.getExtras().getBoolean("fromGoods"));
        buyYearVip = Boolean.valueOf(params.getExtras().getBoolean("buyYearVip"));
        // Example: with fromCart and buyYearVip both true, the cart fragment is shown because
        // fromCart is checked first. The goods fragment serves both fromGoods and buyYearVip.
        if (fromCart.booleanValue()) {
            VipPayCartSuccessFragment cartSuccessFragment = new VipPayCartSuccessFragment();
            changeFragment(cartSuccessFragment, true);
        } else if (fromGoods.booleanValue()) {
            VipPayGoodsSuccessFragment goodsSuccessFragment = new VipPayGoodsSuccessFragment();
            changeFragment(goodsSuccessFragment, true);
        } else if (buyYearVip.booleanValue()) {
            VipPayGoodsSuccessFragment yearVipSuccess = new VipPayGoodsSuccessFragment();
            changeFragment(yearVipSuccess, true);
        } else {
            VipPaySuccessFragment normalSuccess = new VipPaySuccessFragment();
            changeFragment(normalSuccess, true);
        }

        // Runs after the fragment is chosen, so the success screen is in place while member state
        // is refreshed.
        updateMemberState();
    }

    private void updateMemberState() {
        mProcessDialog.setMessage("更新会员状态").show();
        JSONObject params = new JSONObject();
        try {
            // client is sent as the fixed value android, with the password and phone number read
            // from SharedPrefs under the session keys.
            params.put("client", "android");
            params.put("member_passwd", SharedPrefs.getString(mContext, SessionKeys.passwordKey));
            params.put("mobile_phone", SharedPrefs.getString(mContext, SessionKeys.phoneNumKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.LOGIN, params.toString(), new MemberStateCallback(this), 0L);

    }
}
