/*
 * Lists the goods of an order, one row per ExtendOrderGoodsEntity, with cover image, name, price,
 * count and a refund-status label. There is no constructor: the inflater and context are taken
 * lazily from the parent on the first createHolder call. bindHolder relies on that context for the
 * image loader. While data is null the list has no rows.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.OrderListBean;
import com.aw.util.ImageLoaderHelper;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {
    private List<OrderListBean.ResultEntity.OrderAllEntity.OrderListEntity.ExtendOrderGoodsEntity> data;
    protected LayoutInflater inflater;
    private Context context;

    @Override
    public OrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderGoodsViewHolder holder, int position) {
        bindHolder(holder ,position);
    }

    public OrderGoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        // RecyclerView always creates a holder before binding one, so context is set by the time
        // bindHolder uses it.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.rv_order_goods_item, parent, false);
        OrderGoodsViewHolder holder = new OrderGoodsViewHolder(view);
        return holder;
    }

    public void bindHolder(OrderGoodsViewHolder holder, int position) {
        ImageLoaderHelper.getInstance(context).display(data.get(position).getGoods_image(),holder.cover);
        holder.description.setText(data.get(position).getGoods_name());
        holder.price.setText("￥" + data.get(position).getGoods_price());
        holder.count.setText("x" + data.get(position).getGoods_num());
        // Hidden first so that rows whose return type is neither "1" nor "2" show no label.
        holder.refundType.setVisibility(View.GONE);
        // return_type must be non-null, since a switch on a null String throws. For example, type
        // "2" with refund_state "3" shows the refund-completed text, while type "2" with any other
        // state shows the refund-in-progress text.
        switch (data.get(position).getReturn_type()){
            case "1":
                holder.refundType.setVisibility(View.VISIBLE);
                holder.refundType.setText("换货中");
                // refund_state is read only for types "1" and "2", and it must be non-null there.
                if (data.get(position).getRefund_state().equals("3")){
                    holder.refundType.setText("换货已完成");
                }
                break;
            case "2":
                holder.refundType.setVisibility(View.VISIBLE);
                holder.refundType.setText("退款中");
                if (data.get(position).getRefund_state().equals("3")){
                    holder.refundType.setText("退款已完成");
                }
                break;
            default:
                break;
        }

	    holder.itemView.setOnClickListener(new OrderGoodsItemClickListener(this,holder,position));
        // Marks the holder non-recyclable, so RecyclerView does not hand this view to another
        // position.
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Its fields are private, but the enclosing adapter can still read them because the holder is
     * nested inside it.
     */
    public class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private TextView price;
        private TextView description;
        private TextView count;
        private TextView refundType;

        public OrderGoodsViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_goods_preview);
            description = (TextView) itemView.findViewById(R.id.tv_goods_description);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            count = (TextView) itemView.findViewById(R.id.tv_goods_count);
            refundType = (TextView) itemView.findViewById(R.id.tv_order_refund_type);
        }
    }
	public interface  OnItemClickListener{
		void onItemClick(View view , int postion);
	}
	protected OnItemClickListener listener;
}
