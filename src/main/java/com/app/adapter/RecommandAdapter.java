/*
 * Lists one row per string in data using the recommend item layout, with no text bound. Each bind
 * attaches a RecommandItemClickListener made from this adapter, the holder and the position. An
 * OnItemClickListener field is declared for same-package callers.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;

import java.util.List;

public class RecommandAdapter extends RecyclerView.Adapter<RecommandAdapter.NotifyViewHolder> {
	protected List<String> data;
	protected LayoutInflater inflater;
	private Context context;
	
	
	/**
	 * Keeps the list by reference; data must be non-null, because getItemCount calls size() on it.
	 */
	public RecommandAdapter(Context context, List<String> data){
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(NotifyViewHolder holder, int position) {
		bindHolder(holder, position);
	}
	
	public NotifyViewHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.rv_recommand_item, parent, false);
		NotifyViewHolder holder = new NotifyViewHolder(view);
		return holder;
	}
	
	public void bindHolder(NotifyViewHolder holder, int position) {
		// The listener gets the position as of this bind; a rebind replaces it.
		holder.itemView.setOnClickListener(new RecommandItemClickListener(this,holder,position));
	}
	
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	/**
	 * This adapter's own nested NotifyViewHolder, separate from the class of the same name in
	 * NotifyAdapter.
	 */
	public class NotifyViewHolder extends RecyclerView.ViewHolder {
		public NotifyViewHolder(View itemView) {
			super(itemView);
		}
	}
	public interface  OnItemClickListener{
		void onItemClick(View view , int postion);
	}
	protected OnItemClickListener listener;
}
