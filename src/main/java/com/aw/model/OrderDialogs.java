/*
 * Static helpers that show the order alert dialogs and attach the listener that acts on the user's
 * choice. Confirm receipt sends the receipt request, contact service offers dialing or online
 * chat, and cancel order sends the supplied request and reports through OrderCancelCallback.
 */
package com.aw.model;

import android.content.Context;

import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.util.DialogUtil;

public class OrderDialogs {

    public static void showConfirmReceiptDialog(Context context, String orderId) {
        DialogUtil.showAlertDialog(context, "确认收货",
                "请确认已经收到您购买的商品", "(建议再次进行确认，以免对您造成损失)",
                new ConfirmReceiptClickListener(orderId, context));
    }

    public static void showContactServiceDialog(Context context) {
        DialogUtil.showAlertDialogWithListeners(context,
                true,
                "您可以联系客服来取消订单！",
                "客服电话：4000-000000\n",
                new DialServiceClickListener(context),
                new ContactServiceClickListener(context),
                "拨打电话",
                "在线客服");
    }

    /**
     * The caller builds the request; the click listener only adds the progress text and loading
     * flag before sending.
     */
    public static void showCancelOrderDialog(Context context, HttpPostJsonRequestBase request,
                                             OrderCancelCallback callback) {
        DialogUtil.showAlertDialogCancelable(context,
                true,
                "取消订单",
                "您确定要取消当前订单吗?",
                new CancelOrderClickListener(request, context, callback));
    }

    /**
     * onSuccess receives the raw reply text after a success status; onFailure receives the status
     * message or the request layer's failure message, after its toast.
     */
    public interface OrderCancelCallback {
        void onSuccess(Object object);

        void onFailure(String message);
    }

}
