/*
 * Lists one row per string in data using the words item layout, with no text bound to the row.
 * Each bind only attaches a MyAddItemClickListener made from this adapter, the holder and the
 * position. A click callback passed to setListener is kept in a protected field.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aw.R;

import java.util.List;

public class MyAddAdapter extends RecyclerView.Adapter<MyAddAdapter.MyAddViewHolder> {
    protected List<String> data;
    protected LayoutInflater inflater;
	private Context context;
	
	public void setListener(OnItemClickListener listener){
		this.listener = listener;
	}
	protected OnItemClickListener listener;
	
	
	/**
	 * Keeps the list by reference and builds the inflater from context; data must be non-null for
	 * getItemCount.
	 */
	public MyAddAdapter(Context context, List<String> data,Activity activity ){
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public MyAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(MyAddViewHolder holder, int position) {
		bindHolder(holder, position);
	}
	
	public MyAddViewHolder createHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to the list itself.
		View view = inflater.inflate(R.layout.rv_words_item, parent, false);
		MyAddViewHolder holder = new MyAddViewHolder(view);
		return holder;
	}
	
	public void bindHolder(MyAddViewHolder holder, int position) {
		holder.itemView.setOnClickListener(new MyAddItemClickListener(this, holder, position));
	}
	
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	/**
	 * Holds no view references, since bindHolder only touches itemView.
	 */
	public class MyAddViewHolder extends RecyclerView.ViewHolder {
		public MyAddViewHolder(View itemView) {
			super(itemView);
		}
	}
	public interface  OnItemClickListener{
		void onItemClick(View view , int postion);
	}
}
