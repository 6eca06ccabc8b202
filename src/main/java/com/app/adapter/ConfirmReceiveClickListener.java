/*
 * Decides whether an order may be confirmed as received when its button is tapped. It scans the
 * order's goods for open return or exchange requests, then either opens the receipt-confirmation
 * dialog or shows a notice that these must be finished or cancelled first.
 */
package com.app.adapter;

import android.view.View;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.model.OrderDialogs;
import com.aw.util.DialogUtil;
import com.aw.util.dplus.DplusTracker;

class ConfirmReceiveClickListener implements View.OnClickListener{

    final DoneOrderAdapter adapter;
    final int position;

    ConfirmReceiveClickListener(DoneOrderAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view){
        DplusTracker.getInstance().trackEvent(adapter.context.getString(R.string.dplus_click_confirm_receive_goods_button));
        //检测退换货状态
        String flag = "normal";
        OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity order = adapter.orders.get(position);
        // For each goods line, seller_state not "3" with refund_state "3" sets "alldone".
        // return_type not "0" with refund_state not "3" sets "change" and stops the scan. Example:
        // return_type "1" with refund_state "2" gives "change".
        for(int i=0;i<order.getExtend_order_goods().size();i++){
            if(!order.getExtend_order_goods().get(i).getSeller_state().equals("3")&&order.getExtend_order_goods().get(i).getRefund_state().equals("3")){
                flag = "alldone";
            }
            if(!order.getExtend_order_goods().get(i).getReturn_type().equals("0")&&!order.getExtend_order_goods().get(i).getRefund_state().equals("3")){
                flag = "change";
                break;
            }
        }
        switch (flag){
            // "normal" and "alldone" open the same dialog, so only "change" blocks confirmation.
            case "normal":
            case "alldone":
                OrderDialogs.showConfirmReceiptDialog(adapter.context, adapter.orders.get(position).getOrder_id());
                break;
            case "change":
                DialogUtil.showConfirmDialog(adapter.context, "温馨提示", "确认收货需要您这边完成退换货\n或取消退换货后才能进行哦^_^\n", null);
                break;
        }
    }
}
