/*
 * Shows parenting categories as RecyclerView rows, each with a cover picture and a name.
 * onCreateViewHolder inflates rv_care_baby_catagory_item into a CatagoryViewHolder. Binding sets
 * the name, loads the cover through ImageLoaderHelper with the application context from Awu, and
 * attaches click and long-click listener objects built from this adapter, the holder and the
 * position. Events reach the OnCatagoryItemClickListener set through setListener.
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
import com.aw.bean.CareBabyBean;

import java.util.List;

public class CareBabyCatagoryAdapter extends RecyclerView.Adapter {
    /**
     * Protected so subclasses can read the list; it is the same object the caller passed.
     */
    protected List<CareBabyBean.Result> items;
    protected LayoutInflater inflater;

    /**
     * Null until setListener is called.
     */
    protected OnCatagoryItemClickListener listener;
    protected Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCatagoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCatagoryViewHolder makes every holder here.
        bindCatagoryViewHolder((CatagoryViewHolder) holder, position);
    }

    public void setListener(OnCatagoryItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The context is stored and also used to build the inflater.
     */
    public CareBabyCatagoryAdapter(Context context, List<CareBabyBean.Result> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public CatagoryViewHolder createCatagoryViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_care_baby_catagory_item, parent, false);
        return new CatagoryViewHolder(view);
    }

    public void bindCatagoryViewHolder(CatagoryViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getAc_name());
        // The cover path comes from getClass_pic and the title from getAc_name of the same item.
        final String cover = items.get(position).getClass_pic();
        com.aw.util.ImageLoaderHelper
                .getInstance(Awu.getInstance().getApplicationContext())
                .display(cover, holder.coverImage);
        // Both listeners capture the bind-time position and the holder.
        holder.itemView.setOnClickListener(new CareBabyCategoryClickListener(this, holder, position));
        holder.itemView.setOnLongClickListener(new CareBabyCategoryLongClickListener(
                this, holder, position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }

    /**
     * Receives both short and long clicks on a category row.
     */
    public interface OnCatagoryItemClickListener {
        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);
    }

    /**
     * The two view lookups happen once per inflated row.
     */
    class CatagoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView titleText;

        public CatagoryViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView
                    .findViewById(R.id.iv_care_babay_catagory_cover);
            titleText = (TextView) itemView
                    .findViewById(R.id.tv_care_babay_catagory_title);
        }
    }


}
