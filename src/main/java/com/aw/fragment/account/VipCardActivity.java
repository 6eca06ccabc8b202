/*
 * Hosts the VIP card flow and picks its first fragment from intent extras: fromCart or fromGoods
 * lead to VipRechargeFragment, otherwise buyYearVip chooses VipPayFragment over VipCardFragment.
 * Two receivers are registered in onStart and unregistered in onStop, so they act only while the
 * activity is started. A "com.awu.clear_stack" broadcast opens PaySuccessActivity with the same
 * three flags and finishes this activity. A "com.awu.vipfailed" broadcast swaps in
 * VipPayFailedFragment.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.aw.R;
import com.shop.activity.PaySuccessActivity;
import com.aw.activity.base.BaseActivity;

public class VipCardActivity extends BaseActivity implements View.OnClickListener {

    private Boolean isFromCart, isFromGoods, isBuyYearVip;
    private ClearStackReceiver clearStackReceiver;
    private VipFailedReceiver vipFailedReceiver;

    @Override
    public String pageEventName() {
        return getResources().getString(R.string.dplus_vip_page_browse);
    }

    @Override
    public String pageTitle() {
        return getResources().getString(R.string.title_my_vipcard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card);

        clearStackReceiver = new ClearStackReceiver();
        vipFailedReceiver = new VipFailedReceiver();

        /**
         * 从购物车或商品详情进入 -> VipRechargeFragment
         * 否则 buyYearVip 为 true -> VipPayFragment，为 false -> VipCardFragment
         */

        Intent intent = getIntent();
        // getExtras must return a bundle; a missing fromCart or fromGoods key reads as false.
        isFromCart = intent.getExtras().getBoolean("fromCart");
        isFromGoods = intent.getExtras().getBoolean("fromGoods");
        isBuyYearVip = intent.getExtras().getBoolean("buyYearVip", false);
        // A cart or goods origin takes priority, so buyYearVip is only consulted when both are
        // false.
        if (isFromCart || isFromGoods) {
            VipRechargeFragment authCodeFragment = new VipRechargeFragment();
            changeFragment(authCodeFragment, true);
        } else {

            if (isBuyYearVip) {
                changeFragment(new VipPayFragment(), true);
            } else {
                VipCardFragment vipCardFragment = new VipCardFragment();
                changeFragment(vipCardFragment, true);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairing registration here with unregistration in onStop keeps each receiver registered
        // at most once per start and stop cycle.
        registerReceiver(clearStackReceiver, new IntentFilter("com.awu.clear_stack"));
        registerReceiver(vipFailedReceiver, new IntentFilter("com.awu.vipfailed"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(clearStackReceiver);
        unregisterReceiver(vipFailedReceiver);
    }

    class ClearStackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            startPaySuccess();

        }
    }

    class VipFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ((VipCardActivity)mContext).changeFragment(new VipPayFailedFragment(), false);
        }
    }


    private void startPaySuccess() {
        Intent intent = new Intent(mContext,PaySuccessActivity.class);
        // Forwards the three entry flags read in onCreate, and finish then removes this activity
        // after the success screen starts.
        intent.putExtra("fromCart",isFromCart);
        intent.putExtra("fromGoods",isFromGoods);
        intent.putExtra("buyYearVip",isBuyYearVip);
        startActivity(intent);
        finish();
    }
}
