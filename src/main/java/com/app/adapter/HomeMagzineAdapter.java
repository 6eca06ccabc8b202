/*
 * Feeds a RecyclerView one row per string in data, inflating the home magazine item layout for
 * each row. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder.
 * Binding attaches a HomeMagazineItemClickListener built from this adapter, the holder and the
 * position. The strings are only counted; none is shown in a row.
 */
package com.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.R;

import java.util.List;

public class HomeMagzineAdapter extends RecyclerView.Adapter<HomeMagzineAdapter.HomeMagzineViewHolder> {
	protected OnItemClickListener listener;
    private List<String> data;
    protected LayoutInflater inflater;

    @Override
    public HomeMagzineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HomeMagzineViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public HomeMagzineViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params, and inflater must be set before the first call.
        View view = inflater.inflate(R.layout.rv_home_magzine_item, parent, false);
        HomeMagzineViewHolder holder = new HomeMagzineViewHolder(view);
        return holder;
    }
    
    public void bindHolder(HomeMagzineViewHolder holder, int position) {
	    // A new listener is made on every bind, so a reused holder carries the position of its
	    // latest bind.
	    holder.itemView.setOnClickListener(new HomeMagazineItemClickListener(this,holder,position));
    }

    @Override
    public int getItemCount() {
        // The row count follows data.size(); while no data is set the list has no rows.
        return data == null ? 0 : data.size();
    }

    class HomeMagzineViewHolder extends RecyclerView.ViewHolder{
        public ImageView cover;
	    
	    public HomeMagzineViewHolder(View itemView) {
		    super(itemView);
		    cover = (ImageView) itemView.findViewById(R.id.iv_home_magzine_cover);
	    }
    }
	public interface OnItemClickListener {
		void onItemClick(View view , int postion);
	}
    
    
}
