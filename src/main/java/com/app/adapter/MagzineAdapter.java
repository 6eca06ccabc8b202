/*
 * Shows magazine results in a RecyclerView, one row per MagazineListBean.Result, each with the
 * result's title and a cover image that ImageLoaderHelper loads from the result's URL. The
 * constructor keeps the list passed to it by reference, so later changes to that list appear once
 * the adapter is notified. Each bind attaches a click listener and a long-click listener built
 * from this adapter, the holder and the position. The OnMagzineItemListener given to setListener
 * is kept in a protected field that same-package classes can read.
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
import com.aw.bean.MagazineListBean;
import com.aw.util.ImageLoaderHelper;

import java.util.List;

public class MagzineAdapter extends RecyclerView.Adapter<MagzineAdapter.MagzineViewHolder> {
	protected OnMagzineItemListener listener;
    protected List<MagazineListBean.Result> data;
    protected LayoutInflater inflater;

    public  void setListener(OnMagzineItemListener listener){
        this.listener = listener;
    }
    /**
     * data must be non-null, because getItemCount calls size() on it directly.
     */
    public MagzineAdapter(Context context, List<MagazineListBean.Result> data ){
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MagzineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MagzineViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MagzineViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_magzine_item, parent, false);
        MagzineViewHolder holder = new MagzineViewHolder(view);
        return holder;
    }
    
    public void bindHolder(MagzineViewHolder holder, final int position) {
	    holder.title.setText(data.get(position).getM_title());
	    // The image loader is obtained with the Awu instance, not the context passed to the
	    // constructor.
	    ImageLoaderHelper.getInstance(Awu.getInstance()).display(data.get(position).getM_url(), holder.cover);
        
        holder.itemView.setOnClickListener(new MagazineItemClickListener(this, holder, position));
	    // Both listeners get the position as of this bind; a later rebind of the holder replaces
	    // them.
	    holder.itemView.setOnLongClickListener(new MagazineItemLongClickListener(this, holder, position));
        

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MagzineViewHolder extends RecyclerView.ViewHolder{
        public ImageView cover;
        public TextView title;
	    
	    public MagzineViewHolder(View itemView) {
		    super(itemView);
		    cover = (ImageView) itemView.findViewById(R.id.iv_magzine_cover);
		    title = (TextView) itemView.findViewById(R.id.tv_magzine_title);
	    }
    }
	
	
	public interface OnMagzineItemListener {
		void onItemClick(View view ,int position);
		void onItemLongClick(View view ,int position);
	}
    
	
	

}
