/*
 * Reads refund progress for one goods line in RefundProgressActivity. With a success code and at
 * least one order entity, it reads that line's refund state and seller state. Both are stored on
 * the activity and passed with refundType to updateProgress; otherwise a failure toast shows. The
 * refresh indicator stops on every path.
 */
package com.shop.activity;

import com.aw.request.api.order.ApiOrderDetail;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.util.ToastUtil;

class OrderDetailCallback implements ApiRequestCallback {

    final RefundProgressActivity activity;
    final ApiOrderDetail detail;

    OrderDetailCallback(RefundProgressActivity refundProgressActivity, ApiOrderDetail apiOrderDetail) {
        activity = refundProgressActivity;
        detail = apiOrderDetail;
    }

    @Override
    public void success(String str) {
        String refund_state = null;
        String seller_state = null;
        if (detail.isSuccessCode() && detail.getOrderListEntities() != null
                && detail.getOrderListEntities().size() > 0) {
            // The path is entity 0, then order 0, then the goods at activity.position, which must
            // be a valid index into that goods list.
            refund_state = detail.getOrderListEntities().get(0)
                    .getOrder_list().get(0).getExtend_order_goods().get(activity.position)
                    .getRefund_state();
            seller_state = detail.getOrderListEntities().get(0)
                    .getOrder_list().get(0).getExtend_order_goods().get(activity.position)
                    .getSeller_state();

            // 保存退款状态和卖家状态，并且更新进度
            activity.refundState = refund_state;
            // refundStateCopy holds the seller state, not a copy of the refund state.
            activity.refundStateCopy = seller_state;
            activity.updateProgress(activity.refundType, activity.refundState,
                    activity.refundStateCopy);

        } else {
            ToastUtil.showToast("获取退换货信息失败："
                    + detail.getStatusMsg());
        }
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void fail(String msg) {
        ToastUtil.showToast("获取退换货信息失败："
                + msg);
        activity.refreshLayout.setRefreshing(false);
    }
}
