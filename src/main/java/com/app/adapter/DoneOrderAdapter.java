/*
 * Binds a list of order entries to RecyclerView rows. Each row shows shop, status and totals, plus
 * one inflated sub-row per goods item, and the order's state string decides which action buttons
 * appear. Button clicks go to separate listener classes built with this adapter and usually the
 * row position; these call back into package-visible methods such as addOrderToCart, sendRequest
 * and fetchOrders. addOrderToCart posts the order's goods to the add-cart endpoint behind a
 * loading dialog, and mergeCart folds a cart response into the cart JSON cached in shared
 * preferences. markOrderCompleted edits the shared orders list in place and passes each changed
 * index to handler.
 */
package com.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.CartBean;
import com.aw.bean.OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity;
import com.aw.constants.ApiUrls;
import com.aw.constants.SessionKeys;
import com.aw.model.OrderDialogs;
import com.aw.request.base.http.HttpPostJsonRequestBase;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.aw.util.RequestHelper;
import com.aw.util.SharedPrefs;
import com.aw.view.AnimRFRecyclerView;
import com.aw.view.ProcessDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoneOrderAdapter extends RecyclerView.Adapter {

    /**
     * Replaced with a new dialog on every addOrderToCart call; package-visible, so other classes
     * in this package can reach the dialog that is currently showing.
     */
    ProcessDialog loadingDialog;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    protected LayoutInflater inflater;

    /**
     * Held by reference, not copied, so the caller and this adapter see the same list, including
     * the state changes made by markOrderCompleted.
     */
    ArrayList<OrderListEntity> orders;
    Context context;

    AnimRFRecyclerView recyclerView;

    protected OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DoneOrderAdapter(Context context, ArrayList<OrderListEntity> orders, AnimRFRecyclerView recyclerView) {
        this.orders = orders;
        this.context = context;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DoneOrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Does not stop at the first match: every order whose id equals order_id gets the completed
     * state, and its index goes to handler as the message's what value. order_id must be non-null
     * because equals is called on it.
     */
    public void markOrderCompleted(String order_id) {
        if (orders != null) {
            for (int i = 0; i < orders.size(); i++) {
                if (order_id.equals(orders.get(i).getOrder_id())) {
                    orders.get(i).setOrder_state("已完成");
                    handler.sendEmptyMessage(i);
                }
            }
        }

    }

    /**
     * Uses the number of goods in the order as the view type, so RecyclerView pools rows with
     * different goods counts separately. For example, an order with 3 goods has type 3.
     * inflateViewHolder still inflates the same layout for every type.
     */
    @Override
    public int getItemViewType(int position) {
        return orders.get(position).getExtend_order_goods().size();
    }

    public DoneOrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_order_item, parent, false);
        return new DoneOrderViewHolder(v);
    }

    /**
     * Fills a row in three stages: common texts first, then buttons chosen by order state, then
     * the goods sub-rows are rebuilt. Prices are the raw amount strings with a yuan sign in front.
     */
    public void bindViewHolder(DoneOrderViewHolder holder, int position) {


        // Holders are recycled, so every button and status text is hidden and the cancel listener
        // is cleared before the state switch. Without this reset, a row could keep the buttons of
        // the order bound to it before.
        holder.deleteButton.setVisibility(View.GONE);
        holder.rebuyButton.setVisibility(View.GONE);
        holder.logisticsButton.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.cancelButton.setOnClickListener(null);
        holder.confirmButton.setVisibility(View.GONE);
        holder.payNowButton.setVisibility(View.GONE);
        holder.paidText.setVisibility(View.GONE);
        holder.countDownText.setVisibility(View.GONE);
        holder.shopText.setText(orders.get(position).getStore_name());
        holder.statusText.setText(orders.get(position).getOrder_state());

        // Appending an empty string turns the count into text; passing a plain int to setText
        // would be read as a string resource id.
        holder.goodsCountText.setText(orders.get(position).getExtend_order_goods().size() + "");
        holder.sumPriceText.setText("￥" + orders.get(position).getOrder_amount());
        holder.deliverPriceText.setText("￥" + orders.get(position).getGoods_freight());

        // Default text is the raw state; the unpaid and unshipped cases below replace it.
        holder.paidText.setText(orders.get(position).getOrder_state());


        // Switching on a String throws NullPointerException when the state is null. A state
        // matching none of the five cases leaves every action button hidden.
        switch (orders.get(position).getOrder_state()) {
            case "未付款":
                holder.paidText.setText("未支付");
                holder.paidText.setVisibility(View.GONE);
                holder.payNowButton.setVisibility(View.VISIBLE);
                // Unpaid orders get a pay button, and showPayNowButton also reveals cancel, wired
                // to a pay-cancel listener that knows the position.
                holder.payNowButton.setOnClickListener(new OrderPayClickListener(this,
                        position));
                showPayNowButton(holder, position);

                break;
            case "未发货":
                // Paid but unshipped orders show the paid label, and showPaidButton reveals the
                // cancel button.
                holder.paidText.setText("已支付");
                holder.paidText.setVisibility(View.VISIBLE);
                showPaidButton(holder, position);
                break;
            case "已发货":

                // Shipped orders offer confirm-receipt and logistics; each listener gets this
                // adapter and the position.
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.logisticsButton.setVisibility(View.VISIBLE);
                holder.logisticsButton.setOnClickListener(new ShowLogisticsClickListener(this,
                        position));
                holder.confirmButton.setOnClickListener(new ConfirmReceiveClickListener(this,
                        position));
                break;
            case "已取消":
                // Cancelled orders offer rebuy and delete.
                holder.rebuyButton.setVisibility(View.VISIBLE);
                holder.rebuyButton.setOnClickListener(new DoneOrderInnerClickListener(this,
                        position));

                holder.deleteButton.setVisibility(View.VISIBLE);

                holder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this,
                        position));
                break;
            case "已完成":

                // Completed orders use their own logistics and delete listener classes, separate
                // from the shipped and cancelled cases.
                holder.logisticsButton.setVisibility(View.VISIBLE);
                holder.logisticsButton.setOnClickListener(new CompletedOrderLogisticsClickListener(this,
                        position));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new DeleteCompletedOrderClickListener(this,
                        position));
                break;
        }


        int goodsCount = orders.get(position).getExtend_order_goods().size();

        // A recycled holder's container still holds the previous order's goods rows; without
        // clearing it, sub-rows would pile up on every bind.
        holder.goodsContainer.removeAllViews();
        for (int i = 0; i < goodsCount; i++) {
            // Inflated with a null parent, so the layout params of the XML root are not applied
            // and addView gives the container's default params.
            View view2 = inflater.inflate(R.layout.rv_order_goods_item, null);
            ImageView previewView = (ImageView) view2.findViewById(R.id.iv_goods_preview);
            TextView descriptionText = (TextView) view2.findViewById(R.id.tv_goods_description);
            TextView priceText = (TextView) view2.findViewById(R.id.tv_goods_price);
            TextView countText = (TextView) view2.findViewById(R.id.tv_goods_count);
            TextView refundState = (TextView) view2.findViewById(R.id.tv_order_refund_type);


            ImageLoaderHelper.getInstance(context).display(orders.get(position).getExtend_order_goods().get(i).getGoods_image(),
                    previewView);

            descriptionText.setText(orders.get(position).getExtend_order_goods().get(i)
                    .getGoods_name());
            priceText.setText("￥" + orders.get(position).getExtend_order_goods().get(i)
                    .getGoods_price());
            countText.setText("x" + orders.get(position).getExtend_order_goods().get(i)
                    .getGoods_num());

            refundState.setVisibility(View.GONE);
            // Label only for return type "2" (refund text) or "1" (exchange text), each switching
            // to its finished text when refund_state is "3"; any other value leaves the label
            // hidden. A null return type throws in this switch, and a null refund_state throws on
            // equals.
            switch (orders.get(position).getExtend_order_goods().get(i).getReturn_type()) {

                case "2":
                    refundState.setVisibility(View.VISIBLE);
                    refundState.setText("退款中");
                    if (orders.get(position).getExtend_order_goods().get(i).getRefund_state()
                            .equals("3")) {
                        refundState.setText("退款已完成");
                    }
                    break;
                case "1":
                    refundState.setVisibility(View.VISIBLE);
                    refundState.setText("换货中");
                    if (orders.get(position).getExtend_order_goods().get(i).getRefund_state()
                            .equals("3")) {
                        refundState.setText("换货已完成");
                    }
                    break;
            }

            holder.goodsContainer.addView(view2);


        }

        // A new listener is created on each bind, so the holder and position it carries always
        // match the current binding.
        holder.itemView.setOnClickListener(new DoneOrderItemClickListener(this, holder,
                                                                   position));

    }


    /**
     * The cancel listener here is built without the position, unlike the one in showPayNowButton.
     */
    private void showPaidButton(DoneOrderViewHolder holder, int position) {
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.cancelButton.setOnClickListener(new DoneOrderCancelClickListener(this));
    }

    /**
     * Shows the cancel-order dialog for the given request; CancelOrderCallback, built with this
     * adapter, receives the outcome.
     */
    void sendRequest(HttpPostJsonRequestBase request, int position) {


        OrderDialogs.showCancelOrderDialog(context, request,
                                           new CancelOrderCallback(this));
    }

    private void showPayNowButton(DoneOrderViewHolder holder, int position) {
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.cancelButton.setOnClickListener(new DoneOrderPayCancelClickListener(this, position));


    }

    /**
     * Builds {"member_id": ..., "cart_all": [{"goods_id", "quantity"}, ...]} with one entry per
     * goods item in the order, showing the loading dialog first. A JSONException is only printed,
     * so the request is still sent with whatever fields were already put.
     */
    void addOrderToCart(int position) {

        loadingDialog = new ProcessDialog(context).setMessage("正在添加购物车");
        loadingDialog.show();
        JSONObject jsonRequest = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            jsonRequest.put("member_id", LoginInfoUtils.getMemberId());
            for (int i = 0; i < orders.get(position).getExtend_order_goods().size(); i++) {
                JSONObject object = new JSONObject();
                object.put("goods_id",
                           orders.get(position).getExtend_order_goods().get(i).getGoods_id());
                object.put("quantity",
                           orders.get(position).getExtend_order_goods().get(i).getGoods_num());
                array.put(object);
            }
            jsonRequest.put("cart_all", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.ADD_CART, jsonRequest.toString(),
                                  new AddCartCallback(this), 0L);
    }

    /**
     * Created when the adapter is constructed; markOrderCompleted sends it the index of each
     * updated row.
     */
    Handler handler = new DoneOrderHandler(this);

    /**
     * The cache falls back to a JSON string with an empty result array, so a missing cache merges
     * into an empty list. response.result is parsed as a CartBean too; goods_num values in the
     * response must parse as integers or Integer.parseInt throws.
     */
    void mergeCart(ResponseInfo<Object> response) {
        String data = SharedPrefs.getStringOr(context, SessionKeys.cartListKey,
                                              "{\"statusCode\":200,\"statusMsg\":\"获取成功！\",\"result\":[]}");
        CartBean cartBean = new Gson().fromJson(data, CartBean.class);
        CartBean cartBean2 = new Gson().fromJson(response.result.toString(), CartBean.class);
        // Cached goods that are also in the response take the response's quantity;
        // the remaining response goods are appended to the cache.
        for (CartBean.Result goodsRes : cartBean.getResult()) {
            // Walks the response list backwards so remove(i) does not shift an unvisited element
            // into index i. Example: cache A(2), response A(5) and B(1); A becomes 5 and is
            // removed from the response, then B is appended, giving A(5), B(1).
            for (int i = cartBean2.getResult().size() - 1; i >= 0; i--) {
                if (goodsRes.getGoods_id().equals(cartBean2.getResult().get(i).getGoods_id())) {
                    goodsRes.setGoods_num("0");
                    int n = Integer.parseInt(goodsRes.getGoods_num());
                    goodsRes.setGoods_num(String.valueOf(Integer.parseInt(cartBean2.getResult()
                                                                                  .get(i)
                                                                                  .getGoods_num())
                                                                         + n));
                    cartBean2.getResult().remove(i);
                }
            }
        }
        cartBean.getResult().addAll(cartBean2.getResult());
        // Writes the merged cart back under the same key it was read from, replacing the previous
        // cache.
        SharedPrefs.putString(context, SessionKeys.cartListKey, new Gson().toJson(cartBean));
    }

    /**
     * Posts only the member id, to the cart-list endpoint; the reply goes to
     * AddCartSuccessCallback with this adapter. Declared final so subclasses cannot override it.
     */
    final void fetchOrders() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("member_id", LoginInfoUtils.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestHelper.sendRequest(HttpRequest.HttpMethod.POST, ApiUrls.CART_LIST, jsonRequest.toString(),
                                  new AddCartSuccessCallback(this), 0L);
    }


    /**
     * Looks every view up once per inflation. The private fields are still readable by the adapter
     * because this is an inner class.
     */
    public class DoneOrderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout goodsContainer;

        public Button deleteButton;
        public Button rebuyButton;
        public Button logisticsButton;
        public Button cancelButton;
        public Button confirmButton;
        public Button payNowButton;
        public TextView paidText;
        private TextView shopText;
        private TextView countDownText;
        private TextView statusText;
        private TextView goodsCountText;
        private TextView sumPriceText;
        private TextView deliverPriceText;

        public DoneOrderViewHolder(View itemView) {

            super(itemView);

            goodsContainer = (LinearLayout) itemView.findViewById(R.id.rv_mygoods);

            deleteButton = (Button) itemView.findViewById(R.id.btn_del_order);
            rebuyButton = (Button) itemView.findViewById(R.id.btn_rebuy);
            logisticsButton = (Button) itemView.findViewById(R.id.btn_check_logistics);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel_order);
            confirmButton = (Button) itemView.findViewById(R.id.btn_confirm_receive);
            payNowButton = (Button) itemView.findViewById(R.id.btn_immediate_pay);
            paidText = (TextView) itemView.findViewById(R.id.tv_paid);


            shopText = (TextView) itemView.findViewById(R.id.tv_order_item_shop);
            countDownText =
                    (TextView) itemView.findViewById(R.id.tv_order_item_time_count_down);
            statusText = (TextView) itemView.findViewById(R.id.tv_order_item_status);
            goodsCountText = (TextView) itemView.findViewById(R.id.tv_order_item_goods_count);
            sumPriceText = (TextView) itemView.findViewById(R.id.tv_order_item_sum_price);
            deliverPriceText =
                    (TextView) itemView.findViewById(R.id.tv_order_item_deliver_price);
        }

    }
}
