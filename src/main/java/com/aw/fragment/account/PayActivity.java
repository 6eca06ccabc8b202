/*
 * Hosts the payment flow: PayMethodFragment is shown first, and two local broadcasts decide what
 * follows. Receivers for com.awu.success and com.awu.failed are registered with
 * LocalBroadcastManager in onStart and removed in onStop, so results that arrive while the
 * activity is stopped are not handled. Success and failure both send the two order-list update
 * broadcasts through the regular system broadcast. Success also logs a tracking event and switches
 * to PaySuccessFragment, while failure only shows a toast.
 */
package com.aw.fragment.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.aw.R;
import com.aw.activity.base.BaseActivity;
import com.aw.fragment.PaySuccessFragment;
import com.aw.util.ToastUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.util.LogUtils;

public class PayActivity extends BaseActivity implements View.OnClickListener{
    private PayMethodFragment payMethodFragment;

    // 支付成功、失败的广播接收器
    private PayFailedReceiver payFailedReceiver;
    private PaySuccessReceiver paySuccessReceiver;
    @Override
    public String pageEventName() {
        return "支付订单";
    }
    @Override
    public String pageTitle() {
        return "支付订单";
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // The receivers are created once here and reused by every onStart and onStop registration
        // pair.
        paySuccessReceiver = new PaySuccessReceiver();
        payFailedReceiver = new PayFailedReceiver();

        payMethodFragment = new PayMethodFragment();
        changeFragment(payMethodFragment, true);
    }

    @Override
    public void onBackPressed() {
        LogUtils.i("wq 0626 点击返回键0");
        // 用户点击返回时遮盖层，不暴露底层fragment
        if (payMethodFragment != null && payMethodFragment.isVisible()) {
            // fragment处理
            LogUtils.i("wq 0626 点击返回键1");
            // While the method fragment is visible, it is asked to confirm giving up instead of
            // the activity closing; once another fragment is shown, normal back handling applies.
            payMethodFragment.confirmGiveUp();
        } else {
            // 当前的activity处理
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).registerReceiver(paySuccessReceiver, new IntentFilter("com.awu.success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(payFailedReceiver, new IntentFilter("com.awu.failed"));
    }

    @Override
    protected void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(paySuccessReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payFailedReceiver);
    }

    // 支付成功后的处理
    private void onPaySuccess() {
        // 通知刷新订单列表
        Intent updateUndoOrder = new Intent("com.aw.update_undo_order");
        // These go through the context's sendBroadcast, not LocalBroadcastManager, so only
        // receivers registered with a context can get them.
        sendBroadcast(updateUndoOrder);
        Intent updateDoneOrder = new Intent("com.aw.update_done_order");
        sendBroadcast(updateDoneOrder);
        // 安卓支付成功打点
        DplusTracker.getInstance().trackEvent2("安卓支付成功");
        changeFragment(new PaySuccessFragment(), false);
    }

    class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onPaySuccess();
        }
    }

    class PayFailedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendBroadcast(new Intent("com.aw.update_undo_order"));
            sendBroadcast(new Intent("com.aw.update_done_order"));
            ToastUtil.showToast("支付取消");
        }
    }
}
