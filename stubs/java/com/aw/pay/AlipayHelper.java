// Stands in for the app's Alipay helper around the Alipay payment SDK (not served by any registry).
// No payment can be made here: every payment ends unpaid, answered to the listener on the main thread.
package com.aw.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AlipayHelper {

    public interface PayResultListener {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayResultListener listener;

    public AlipayHelper(Activity activity) {
    }

    public void setPayListener(PayResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the payment. The answer comes later on the main thread, to the listener set by then
     * (callers set it after this call too).
     */
    public void setOrderInfo(String notifyUrl, String outTradeNo, String subject, double amount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer(listener);
                }
            }
        });
    }

    /** Alipay is not here, so the order stays unpaid. */
    protected void answer(PayResultListener listener) {
        listener.onFailure("支付未完成");
    }
}
