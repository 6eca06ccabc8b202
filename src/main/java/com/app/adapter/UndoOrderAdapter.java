/*
 * Shows a list of orders in a RecyclerView. Each row shows the store, status, totals and one
 * sub-row per goods item. bindOrderItem first hides every action and restores the default button
 * texts. It then switches on the order state string to show the buttons for that state. Each
 * button gets a listener holding this adapter and the row position. It then rebuilds the goods
 * sub-rows, which show return or exchange progress. Cancel requests go through sendRequest, which
 * opens a confirm dialog and gives the result to UndoOrderCancelCallback.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.model.OrderDialogs;
import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.util.CountTextview;
import com.aw.util.ImageLoaderHelper;

import java.util.ArrayList;

public class UndoOrderAdapter extends RecyclerView.Adapter<UndoOrderAdapter.UndoOrderViewHolder> {


    /**
     * Both callbacks pass straight to public methods, so a subclass can override creation or
     * binding on its own.
     */
    @Override
    public UndoOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UndoOrderViewHolder holder, int position) {
        bindOrderItem(holder, position);
    }


    /**
     * Caches the row's views once per holder. The two default texts are kept so a bind can undo
     * the relabels an earlier order made.
     */
    public class UndoOrderViewHolder extends RecyclerView.ViewHolder {
        public android.widget.Button deleteButton;
        public android.widget.Button rebuyButton;
        public android.widget.Button logisticsButton;
        public android.widget.Button cancelButton;
        public android.widget.Button confirmButton;
        public android.widget.Button payButton;
        public LinearLayout goodsContainer;
        public TextView paidText;

        private TextView shopText;
        private CountTextview countDownText;
        private TextView statusText;
        private TextView goodsCountText;
        private TextView sumPriceText;
        private TextView deliverPriceText;
        private CharSequence payDefaultText;
        private CharSequence confirmDefaultText;


        public UndoOrderViewHolder(View itemView) {
            super(itemView);
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.rv_mygoods);
            deleteButton = (android.widget.Button) itemView.findViewById(R.id.btn_del_order);
            rebuyButton = (android.widget.Button) itemView.findViewById(R.id.btn_rebuy);
            logisticsButton = (android.widget.Button) itemView.findViewById(R.id.btn_check_logistics);
            cancelButton = (android.widget.Button) itemView.findViewById(R.id.btn_cancel_order);
            confirmButton = (android.widget.Button) itemView.findViewById(R.id.btn_confirm_receive);
            payButton = (android.widget.Button) itemView.findViewById(R.id.btn_immediate_pay);
            // Read before any bind changes the labels, so these are the texts from the layout.
            payDefaultText = payButton.getText();
            confirmDefaultText = confirmButton.getText();
            paidText = (TextView) itemView.findViewById(R.id.tv_paid);
            shopText = (TextView) itemView.findViewById(R.id.tv_order_item_shop);
            countDownText = (CountTextview) itemView.findViewById(R.id.tv_order_item_time_count_down);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_item_status);
            goodsCountText = (TextView) itemView.findViewById(R.id.tv_order_item_goods_count);
            sumPriceText = (TextView) itemView.findViewById(R.id.tv_order_item_sum_price);
            deliverPriceText = (TextView) itemView.findViewById(R.id.tv_order_item_deliver_price);
        }


    }

    public interface OnItemClickListener {
        public void onItemClick(View itemView, int position);
    }
    protected LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The same list object the caller passed in. Changes to it only show after a notify call.
     */
    ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> orders;
    Context context;
    RecyclerView recyclerView;

    public UndoOrderAdapter(Context ctx, ArrayList<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity> orders, RecyclerView rv) {
        super();
        this.orders = orders;
        this.context = ctx;
        this.recyclerView = rv;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getItemCount() {
        // The list must not be null, or counting throws.
        return this.orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the goods count as the view type. RecyclerView then only reuses a holder between
        // orders that have the same number of goods.
        return orders.get(position).getExtend_order_goods().size();
    }

    /**
     * viewType is ignored, so every order uses the same layout whatever its goods count.
     */
    public UndoOrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_order_item, parent, false);
        return new UndoOrderViewHolder(v);
    }

    public void bindOrderItem(UndoOrderViewHolder holder, final int position) {
        // Every control is hidden and relabeled on each bind. A recycled holder would otherwise
        // keep buttons or texts from the order it showed before.
        holder.deleteButton.setVisibility(View.GONE);
        holder.rebuyButton.setVisibility(View.GONE);
        holder.logisticsButton.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.confirmButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        holder.paidText.setVisibility(View.GONE);
        holder.payButton.setText(holder.payDefaultText);
        holder.confirmButton.setText(holder.confirmDefaultText);

        holder.countDownText.setVisibility(View.GONE);
        holder.shopText.setText(orders.get(position).getStore_name());
        holder.statusText.setText(orders.get(position).getOrder_state());
        // String concatenation with "" turns the size into text. Calling setText with an int would
        // be read as a resource id.
        holder.goodsCountText.setText("" + orders.get(position).getExtend_order_goods().size());
        holder.sumPriceText.setText("￥" + orders.get(position).getOrder_amount());
        holder.deliverPriceText.setText("￥" + orders.get(position).getGoods_freight());
        // Only the three listed states add buttons. Any other state keeps the hidden reset layout
        // with no actions. A null state throws in the string switch.
        switch (orders.get(position).getOrder_state()) {

            //订单状态为“未付款”
            case "未付款":
                holder.payButton.setVisibility(View.VISIBLE);
                // A nonzero paid amount (pd_amount) relabels this button. A pd_amount that is not
                // a number makes Float.parseFloat throw.
                holder.payButton.setOnClickListener(new PayClickListener(this, position));

                //判定已付金额是否为0，不为零则为部分付款状态
                if(Float.parseFloat(orders.get(position).getPd_amount()) != 0)
                    holder.payButton.setText("继续付款");

                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setOnClickListener(new CancelUnpaidOrderClickListener(this, position));

                //下单未满24小时则显示剩余支付时间的倒计时，否则不显示
                Long countTime = System.currentTimeMillis() / 1000 - Long.parseLong(orders.get(position).getAdd_time());
                // add_time is in seconds. Example: an order placed 3600 s ago gives countTime
                // 3600, so 82,800,000 ms are left. An order placed 86400 s or more ago shows no
                // countdown.
                if (countTime < 86400) {
                    holder.countDownText.setTime((86400 - countTime) * 1000);
                    holder.countDownText.setVisibility(View.VISIBLE);
                } else
                    holder.countDownText.setVisibility(View.GONE);
                break;

            //订单状态为“未发货”
            case "未发货":
                holder.paidText.setVisibility(View.VISIBLE);
                holder.paidText.setText("已支付");

                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setOnClickListener(new CancelPaymentOrderClickListener(this, position));
                break;

            //订单状态为“已发货”
            case "已发货":
                holder.logisticsButton.setVisibility(View.VISIBLE);
                holder.logisticsButton.setOnClickListener(new DeliverClickListener(this, position));

                holder.confirmButton.setVisibility(View.VISIBLE);

                // Holds the refund mode for the whole order. It decides the confirm button's look
                // and is passed to its listener.
                String refundArray = "normal";

                // An item whose refund_state is "3" and whose seller_state is not "3" sets
                // "alldone". Any item with a return type other than "0" and refund_state not "3"
                // sets "change" and stops the loop. Example: item A, return 1, refund 3, seller 2
                // gives alldone. Item B, return 0, leaves alldone, so the button reads "确认".
                for (int index = 0; index < orders.get(position).getExtend_order_goods().size(); index++) {
                    if (!orders.get(position).getExtend_order_goods().get(index).getSeller_state().equals("3") && orders.get(position).getExtend_order_goods().get(index).getRefund_state().equals("3"))
                        refundArray = "alldone";
                    if (!orders.get(position).getExtend_order_goods().get(index).getReturn_type().equals("0") && !orders.get(position).getExtend_order_goods().get(index).getRefund_state().equals("3")) {
                        refundArray = "change";
                        break;
                    }
                }
                // In the "change" mode the confirm button is hidden and paidText shows that a
                // return or exchange is still in progress.
                switch (refundArray) {
                    case "normal":
                        holder.confirmButton.setVisibility(View.VISIBLE);
                        break;
                    case "alldone":
                        holder.confirmButton.setVisibility(View.VISIBLE);
                        holder.confirmButton.setText("确认");
                        break;
                    case "change":
                        holder.confirmButton.setVisibility(View.GONE);
                        holder.paidText.setVisibility(View.VISIBLE);
                        holder.paidText.setText("退换货处理中");
                        break;
                }
                // The listener is set even when the button is hidden. It gets the mode so it can
                // act on it.
                holder.confirmButton.setOnClickListener(new ConfirmReceiptClickListener(this, refundArray, position));
                break;
        }


        String returnType;
        String returnState;
        int goodsCount = orders.get(position).getExtend_order_goods().size();
        // Clears the sub-rows from an earlier bind, or the goods would pile up on recycled
        // holders.
        holder.goodsContainer.removeAllViews();

        for (int j = 0; j < goodsCount; j++) {

            // A new view is inflated for each goods item on each bind. Sub-rows are not recycled.
            View v = inflater.inflate(R.layout.rv_order_goods_item, null);
            ImageView previewImage = (ImageView) v.findViewById(R.id.iv_goods_preview);
            TextView descriptionText = (TextView) v.findViewById(R.id.tv_goods_description);
            TextView priceText = (TextView) v.findViewById(R.id.tv_goods_price);
            TextView countText = (TextView) v.findViewById(R.id.tv_goods_count);
            TextView refundtypeText = (TextView) v.findViewById(R.id.tv_order_refund_type);
            ImageLoaderHelper.getInstance(context).display(orders.get(position).getExtend_order_goods().get(j).getGoods_image(), previewImage);
            descriptionText.setText(orders.get(position).getExtend_order_goods().get(j).getGoods_name());
            priceText.setText("￥" + orders.get(position).getExtend_order_goods().get(j).getGoods_price());
            countText.setText("x" + orders.get(position).getExtend_order_goods().get(j).getGoods_num());

            // Hidden by default, so items with return type "0" or an unknown type show no label.
            refundtypeText.setVisibility(View.GONE);
            returnType = orders.get(position).getExtend_order_goods().get(j).getReturn_type();
            // returnState holds the seller state. The return case uses it with refund_state "3" to
            // tell a completed return from a cancelled one.
            returnState = orders.get(position).getExtend_order_goods().get(j).getSeller_state();

            // For a return ("2"), refund_state "3" with seller state "2" reads completed, and with
            // seller state "3" reads cancelled. For an exchange ("1"), refund_state "3" alone
            // reads completed.
            switch(returnType) {
                //退换货标识，分别为："2":退货中, "1":换货中, "0":未退换货
                case "2":
                    refundtypeText.setVisibility(View.VISIBLE);
                    refundtypeText.setText("退货中");
                    if (orders.get(position).getExtend_order_goods().get(j).getRefund_state().equals("3") && (returnState.equals("2")))
                        refundtypeText.setText("退货已完成");
                    if (orders.get(position).getExtend_order_goods().get(j).getRefund_state().equals("3") && (returnState.equals("3")))
                        refundtypeText.setText("退货已取消");
                    break;
                case "1":
                    refundtypeText.setVisibility(View.VISIBLE);
                    refundtypeText.setText("换货中");
                    if (orders.get(position).getExtend_order_goods().get(j).getRefund_state().equals("3"))
                        refundtypeText.setText("换货已完成");
                    break;

                default:
                    break;
            }
            holder.goodsContainer.addView(v);
        }

        // The whole-row listener gets the holder as well as the position.
        holder.itemView.setOnClickListener(new UndoOrderClickListener(this, holder, position));

    }

    /**
     * Opens the cancel-order confirm dialog for the given request. UndoOrderCancelCallback
     * receives this adapter and the row, so the result can update that order.
     */
    void sendRequest(HttpPostJsonRequestBase postRequest, int position) {
        OrderDialogs.showCancelOrderDialog(context, postRequest, new UndoOrderCancelCallback(this, position));
    }

}
