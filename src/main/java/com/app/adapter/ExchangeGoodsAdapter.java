/*
 * Shows one row per entry in goods using a fixed layout, and wires each row's refund button to an
 * ExchangeGoodsAddClickListener that holds this adapter. Callers can store an
 * OnExchangeClickListener through setClickListener; the interface declares no methods.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aw.R;

import java.util.List;

public class ExchangeGoodsAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods, so a stored listener carries no callbacks the adapter could invoke.
     */
    public interface OnExchangeClickListener {
    }

    protected LayoutInflater inflater;

    protected List<String> goods;
    Context context;

    protected OnExchangeClickListener listener;

    public void setClickListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }

    public ExchangeGoodsAdapter(Context context, List<String> goods) {
        this.goods = goods;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ExchangeGoodsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public ExchangeGoodsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.rv_exchange_goods_item, parent, false);
        return new ExchangeGoodsViewHolder(v);
    }

    public void bindViewHolder(ExchangeGoodsViewHolder holder, int position) {


        // The listener gets only the adapter, not the position, so it cannot tell from its own
        // fields which row was tapped.
        holder.refundButton.setOnClickListener(new ExchangeGoodsAddClickListener(this));

    }


    public class ExchangeGoodsViewHolder extends RecyclerView.ViewHolder {


        private Button refundButton;

        public ExchangeGoodsViewHolder(View itemView) {

            super(itemView);


            refundButton = (Button) itemView.findViewById(R.id.btn_exchange_goods_refund);


        }


    }
}
