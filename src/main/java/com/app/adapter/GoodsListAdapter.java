/*
 * Shows GoodsModel entries as rows with a title, member price and original price, each price
 * prefixed with a yuan sign. Each bind attaches new click and long-click listener objects built
 * with this adapter, the holder and the position; a caller registers its OnGoodsClickListener
 * through setListener. The list passed to the constructor is held by reference, so getItemCount
 * follows its current size.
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
import com.aw.model.GoodsModel;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<GoodsModel> goods;

    public interface OnGoodsClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Package-visible so the item listener classes in this package can read the registered
     * callback.
     */
    OnGoodsClickListener listener;
    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public GoodsListAdapter(Context context, List<GoodsModel> results) {
        goods = results;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsViewHolder) holder, position);
    }

    /**
     * viewType is not used; every row inflates the same layout.
     */
    public GoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.rv_origin_goods_list_item,
                parent, false);
        return new GoodsViewHolder(view);
    }

    public void bindViewHolder(final GoodsViewHolder holder, int position) {
        holder.titleText.setText(goods.get(position).getTitle());
        holder.memberPriceText.setText("￥" + goods.get(position).getMemberPrice());
        holder.originPriceText.setText("￥" + goods.get(position).getOriginPrice());

        // Listeners are replaced on every bind so their position matches the row's current data.
        holder.itemView.setOnClickListener(new GoodsItemClickListener(this, holder, position));

        holder.itemView.setOnLongClickListener(new GoodsItemLongClickListener(this, holder,
                position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }


    /**
     * Looks up the preview image and the three text views once when the row is inflated.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView memberPriceText;
        public TextView originPriceText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_goods_list_preview);
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_list_title);
            memberPriceText = (TextView) itemView.findViewById(
                    R.id.tv_goods_list_member_price);
            originPriceText = (TextView) itemView.findViewById(
                    R.id.tv_goods_list_normal_price);
        }
    }
}
