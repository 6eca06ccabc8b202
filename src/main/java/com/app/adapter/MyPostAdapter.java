/*
 * Lists one row per string in data using the words item layout, binding no text. Each bind
 * attaches a MyPostItemClickListener made from this adapter, the holder and the bound position. A
 * callback passed to setListener is stored in a protected field.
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

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.MyPostViewHolder> {
	protected List<String> data;
	protected LayoutInflater inflater;
	private Context context;
	
	public void setListener(OnItemClickListener listener){
		this.listener = listener;
	}
	protected OnItemClickListener listener;
	
	
	/**
	 * Keeps the list by reference and builds the inflater from context; data must be non-null,
	 * since getItemCount calls size() on it.
	 */
	public MyPostAdapter(Context context, List<String> data,Activity activity ){
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public MyPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(MyPostViewHolder holder, int position) {
		bindHolder(holder, position);
	}
	
	public MyPostViewHolder createHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so that RecyclerView can attach the row itself.
		View view = inflater.inflate(R.layout.rv_words_item, parent, false);
		MyPostViewHolder holder = new MyPostViewHolder(view);
		return holder;
	}
	
	public void bindHolder(MyPostViewHolder holder, int position) {
		holder.itemView.setOnClickListener(new MyPostItemClickListener(this,holder,position));
	}
	
	
	@Override
	public int getItemCount() {
		return data.size();
	}
	/**
	 * Has no child view fields, because binding only sets a listener on itemView.
	 */
	public class MyPostViewHolder extends RecyclerView.ViewHolder {
		public MyPostViewHolder(View itemView) {
			super(itemView);
		}
	}
	public interface  OnItemClickListener{
		void onItemClick(View view , int postion);
	}
}
