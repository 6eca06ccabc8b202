/*
 * Shows parenting articles as RecyclerView rows, each with a title and a preview picture. Binding
 * sets the title, loads the picture through ImageLoaderHelper using the application context from
 * Awu, and attaches click and long-click listener objects built from this adapter, the holder and
 * the position. A caller supplies OnCareBabyItemClickListener through setListener to receive both
 * kinds of event.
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
import com.aw.application.Awu;
import com.aw.bean.CareBabyFlatBean;

import java.util.ArrayList;

public class CareBabyAdapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed; binding and getItemCount read it directly.
     */
    private ArrayList<CareBabyFlatBean.Result> items;

    private LayoutInflater inflater;
    /**
     * Null until setListener is called.
     */
    OnCareBabyItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCareBabyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createCareBabyViewHolder produces every holder here.
        bindCareBabyViewHolder((CareBabyViewHolder) holder, position);
    }

    public void setListener(OnCareBabyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context is used only to get the inflater and is not stored; image loading uses the
     * application context instead.
     */
    public CareBabyAdapter(Context context, ArrayList<CareBabyFlatBean.Result> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public CareBabyViewHolder createCareBabyViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_care_baby_item, parent, false);
        return new CareBabyViewHolder(view);
    }

    /**
     * The title and picture come from the item at position, which must lie within items.
     */
    public void bindCareBabyViewHolder(CareBabyViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getParentingTitle());

        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(params);
        //显示图片
        com.aw.util.ImageLoaderHelper
                .getInstance(Awu.getInstance().getApplicationContext())
                .display(items.get(position).getParentingPic(), holder.previewImage);
        // The click and long-click listeners each receive the bind-time position, so they refer to
        // the row as it was when bound.
        holder.itemView.setOnClickListener(new CareBabyItemClickListener(this, holder, position));
        //长按事件
        holder.itemView.setOnLongClickListener(new CareBabyItemLongClickListener(this, holder, position));

    }


    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    /**
     * Receives both short and long clicks on a row, each with the view and its position.
     */
    public interface OnCareBabyItemClickListener {
        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);
    }

    class CareBabyViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public TextView titleText;

        public CareBabyViewHolder(View itemView) {
            super(itemView);
            previewImage = (ImageView) itemView.findViewById(R.id.iv_care_baby_preview);
            titleText = (TextView) itemView.findViewById(R.id.tv_care_baby_title);
        }
    }


}
