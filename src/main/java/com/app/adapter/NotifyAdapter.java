/*
 * Lists one row per string in data using the notify item layout, with no text bound. Each bind
 * attaches a NotifyItemClickListener made from this adapter, the holder and the position. An
 * OnItemClickListener field is declared for callers in the same package.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.NotifyViewHolder> {
	protected List<String> data;
	protected LayoutInflater inflater;
	private Context context;
	
	
	/**
	 * Keeps the list by reference; data must be non-null for getItemCount.
	 */
	public NotifyAdapter(Context context, List<String> data){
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
		View view = inflater.inflate(R.layout.rv_notify_item, parent, false);
		NotifyViewHolder holder = new NotifyViewHolder(view);
		return holder;
	}
	
	public void bindHolder(NotifyViewHolder holder, int position) {
		// A new listener is created on each bind, so it holds the holder's current position.
		holder.itemView.setOnClickListener(new NotifyItemClickListener(this,holder,position));
	}
	
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	/**
	 * Holds no child views; only itemView is used.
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
