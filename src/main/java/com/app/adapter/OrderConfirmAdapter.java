/*
 * Builds the order confirmation list, one row per store in the order's store cart list. Each row
 * shows the store name and freight taken from that store's first item, then a hand-built child
 * view for each goods item with image, name, color, size, price and count. Each row's note
 * EditText gets a fresh NoteTextWatcher, which is tracked through the view tag. storeNotes holds
 * one string per store, starts empty, and is read back through getNote. Tapping a goods item opens
 * GoodsDetailActivity in read-only mode.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.shop.activity.GoodsDetailActivity;
import com.aw.bean.OrderBean;
import com.aw.util.ImageLoaderHelper;
import com.aw.util.LoginInfoUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends RecyclerView.Adapter<OrderConfirmAdapter.OrderConfirmViewHolder> {
    private LayoutInflater inflater;
    private OrderBean order;
    private Context context;
    /**
     * One entry per store, sized once in the constructor; getNote is valid only for positions
     * below that count.
     */
    ArrayList<String> storeNotes = new ArrayList<String>();
    public OrderConfirmAdapter(Context context, OrderBean order) {
        // order and its result must be non-null; with three stores this fills storeNotes with
        // three empty strings.
        for(int i = 0; i< order.getResult().getStore_cart_list().size();++i){
            storeNotes.add("");
        }
        this.context = context;
        this.order = order;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public OrderConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderConfirmViewHolder holder, int position) {
        bindHolder(holder, position);


    }

    public OrderConfirmViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_confirm_item, parent, false);
        OrderConfirmViewHolder holder = new OrderConfirmViewHolder(view);
        return holder;
    }

    public void bindHolder(OrderConfirmViewHolder holder, int position) {
        List<OrderBean.ResultEntity.StoreCartListEntity> goods = order.getResult().getStore_cart_list().get(position);

        // Store name and freight come from the store's first goods entry, so each store list must
        // be non-empty.
        holder.serialView.setText(order.getResult().getStore_cart_list().get(position).get(0).getStore_name());
        holder.chargeView.setText("￥" + order.getResult().getStore_cart_list().get(position).get(0).getGoods_freight());

        // Holders are reused, so without this clear a rebind would append this store's goods after
        // those of the previously bound store.
        holder.goodsContainer.removeAllViews();
        for (int i = 0; i < goods.size(); i++) {
            // Inflated with a null root, so the layout params are supplied at addView below.
            View view = LayoutInflater.from(context).inflate(R.layout.rv_goods_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.order_confirm_image);
            TextView nameView = (TextView) view.findViewById(R.id.order_confirm_goods_name_tv);
            TextView colorView = (TextView) view.findViewById(R.id.order_confirm_goods_color_tv);
            TextView sizeView = (TextView) view.findViewById(R.id.order_confirm_goods_size_tv);
            TextView priceView = (TextView) view.findViewById(R.id.order_confirm_goods_price_tv);
            TextView countView = (TextView) view.findViewById(R.id.order_confirm_goods_count_tv);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_container);
            ImageLoaderHelper.getInstance(context).display(goods.get(i).getGoods_image(), image);
            nameView.setText(goods.get(i).getGoods_name());
            // goods_spec must have at least two entries: index 0 fills the color label and index 1
            // the size label.
            colorView.setText("颜色: " + goods.get(i).getGoods_spec().get(0));
            sizeView.setText("尺寸: " + goods.get(i).getGoods_spec().get(1));
            // With VIP state 1, a cost price of exactly "0.00" falls back to the normal price, so
            // cost "0.00" with price "99.00" shows "￥99.00". For any state other than 0 or 1 the
            // price view keeps its inflated text.
            if (LoginInfoUtils.getVipState() == 1) {
                if (goods.get(i).getGoods_costprice().equals("0.00")) {
                    priceView.setText("￥" + goods.get(i).getGoods_price());
                } else {
                    priceView.setText("￥" + goods.get(i).getGoods_costprice());  // 会员的价格
                }
            } else if (LoginInfoUtils.getVipState() == 0) {
                priceView.setText("￥" + goods.get(i).getGoods_price());
            }

            countView.setText("x" + goods.get(i).getGoods_num());
            // Each listener keeps its own index i together with this store's goods list.
            container.setOnClickListener(new GoodsClickListener(i, goods));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, 5 on each side.
            lp.setMargins(5,5,5,5);
            holder.goodsContainer.addView(view,lp);
        }
        // Removing the watcher stored on the previous bind keeps a reused EditText from also
        // driving the watcher made for its old position.
        if (holder.noteView.getTag() instanceof NoteTextWatcher) {
            holder.noteView.removeTextChangedListener((NoteTextWatcher) holder.noteView.getTag());
        }
        NoteTextWatcher noteWatcher = new NoteTextWatcher(this, position, holder);
        holder.noteView.setTag(noteWatcher);
        holder.noteView.addTextChangedListener(noteWatcher);
    }


    @Override
    public int getItemCount() {
        // Logs the store count on every call RecyclerView makes.
        LogUtils.d("storeCount "+ order.getResult().getStore_cart_list().size());
        return order.getResult().getStore_cart_list().size();
    }

    /**
     * Returns the note stored for a store position; entries start as empty strings.
     */
    public String getNote(int position) {
        return storeNotes.get(position);
    }


    public class OrderConfirmViewHolder extends RecyclerView.ViewHolder {

        public TextView serialView;
        public TextView chargeView;
        public EditText noteView;
        public LinearLayout goodsContainer;

        public OrderConfirmViewHolder(View itemView) {
            super(itemView);
            serialView =(TextView) itemView.findViewById(R.id.order_confirm_serial_tv);
            chargeView =(TextView) itemView.findViewById(R.id.order_confirm_charge_tv);
            noteView = (EditText)itemView.findViewById(R.id.order_confirm_note_tv);
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.ll_goods);

        }
    }

    private class GoodsClickListener implements View.OnClickListener{
        private List<OrderBean.ResultEntity.StoreCartListEntity> goods;
        private int position;

        public GoodsClickListener(int position,List<OrderBean.ResultEntity.StoreCartListEntity> goods) {
            this.position = position;
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            // goods_id is passed as a string, read_only as true and id_type as "1". The Activity
            // cast for the transition requires context to be an Activity.
            Intent intent = new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("goods_id", "" + goods.get(position).getGoods_id());
            intent.putExtra("read_only", true);
            intent.putExtra("id_type", "1");
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.down_to_up_in, R.anim.activity_stay);
        }
    }
}
