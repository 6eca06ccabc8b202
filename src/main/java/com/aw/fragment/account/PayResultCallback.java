/*
 * Turns the outcome of an AlipayHelper payment into local broadcasts for PayMethodFragment.
 * Success records a tracking event and sends the success action. Failure sends the failed action
 * and saves the error text.
 */
package com.aw.fragment.account;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.aw.R;
import com.aw.pay.AlipayHelper;
import com.aw.util.SharedPrefs;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.util.LogUtils;

/**
 * Reports the result, within the app, to receivers of the "com.awu.success" and "com.awu.failed"
 * actions. Those receivers must use these exact strings.
 */
class PayResultCallback implements AlipayHelper.PayResultListener {

    final PayMethodFragment fragment;

    PayResultCallback(PayMethodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // 如果是第三方支付平台的回调，尝试将三方支付成功埋点
        DplusTracker.getInstance()
                .trackEvent2(fragment.context.getString(R.string.dplus_third_party_payment_success));
        LogUtils.i("jd 0627 成功咯：");
        Intent intent = new Intent("com.awu.success");
        // LocalBroadcastManager delivers only to receivers registered through it in this process,
        // not to receivers registered on a Context.
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.i("jd 0627 失败咯：" + errorMsg);
        Intent intent = new Intent("com.awu.failed");
        LocalBroadcastManager.getInstance(fragment.context).sendBroadcast(intent);
        // Stores errorMsg under the "failedReason" preference key after broadcasting, where other
        // code can read it back.
        SharedPrefs.putString(fragment.context, "failedReason", errorMsg);
    }
}
