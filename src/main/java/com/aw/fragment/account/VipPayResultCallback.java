/*
 * Reports the outcome of a VIP payment with global broadcasts. Success logs a tracking event and
 * sends "com.awu.clear_stack"; failure sends "com.awu.vipfailed".
 */
package com.aw.fragment.account;

import android.content.Intent;

import com.aw.R;
import com.aw.pay.AlipayHelper;
import com.aw.util.dplus.DplusTracker;

class VipPayResultCallback implements AlipayHelper.PayResultListener {

    final VipPayFragment fragment;

    VipPayResultCallback(VipPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        DplusTracker.getInstance()
                .trackEvent2(fragment.getString(R.string.dplus_vip_pay_success));
        Intent intent = new Intent("com.awu.clear_stack");
        // Context.sendBroadcast is used here, so receivers must be registered on a Context, not
        // with LocalBroadcastManager.
        fragment.context.sendBroadcast(intent);
    }

    @Override
    public void onFailure(String errorMsg) {
        Intent intent = new Intent("com.awu.vipfailed");
        fragment.context.sendBroadcast(intent);
    }
}
