/*
 * Reacts to the result of a return or exchange submission. A success callback first records a
 * tracking event, then reads the API object's status code to choose between the confirmation
 * dialog and the failure path. The failure dialog offers a retry that calls submitApply again with
 * the order id, reason and refund type captured here.
 */
package com.shop.activity;

import com.aw.R;
import com.aw.request.api.order.ApiChangingOrRefunding;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.DialogUtil;
import com.aw.util.dplus.DplusTracker;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

class RefundSubmitCallback implements ApiRequestCallback {
    final ExchangeGoodsChoiceActivity activity;
    final String refundType;
    final ApiChangingOrRefunding refundingApi;
    final String orderId;
    final String refundReason;

    RefundSubmitCallback(ExchangeGoodsChoiceActivity activity, String refundType, ApiChangingOrRefunding refundingApi,
            String orderId, String refundReason) {
        this.activity = activity;
        this.refundType = refundType;
        this.refundingApi = refundingApi;
        this.orderId = orderId;
        this.refundReason = refundReason;
    }

    @Override
    public void success(String code) {
        LogUtils.i("dev 0603 访问退换货success：" + code.toString());
        if ("1".equals(refundType)) {
            Map<String, String> param = new HashMap<>();
            param.put("退换货类型", "换货");
            DplusTracker.getInstance().trackEvent(activity.getString(R.string.dplus_apply_return_submit));
        } else {
            Map<String, String> param = new HashMap<>();
            param.put("退换货类型", "换货");
            DplusTracker.getInstance().trackEvent(activity.getString(R.string.dplus_apply_return_submit));
        }
        // A call to success only means the request came back; the API object's own status code
        // decides whether the application was accepted. A rejected application is routed to fail
        // with the server's status message, so both cases end in the same retry dialog.
        if (refundingApi.isSuccessCode()) {
            DialogUtil.showConfirmDialogCancelable(activity, true, "您已提交退货申请", "客服将在一个工作日内处理您的申请，请注意查询您的进度", new RefundDoneClickListener(this));

        } else {
            fail(refundingApi.getStatusMsg());
        }
    }

    @Override
    public void fail(String errorMsg) {
        LogUtils.i("dev 0603 访问退换货fail：" + errorMsg);
        // The retry listener keeps a reference to this callback so it can resubmit with the same
        // order id, reason and refund type.
        DialogUtil.showAlertDialogCancelable(activity, true, "提交失败！", errorMsg + ",是否重新提交", new RetrySubmitClickListener(this));
    }
}
