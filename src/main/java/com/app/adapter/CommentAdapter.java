/*
 * Serves a list of strings to a ListView using rows inflated from rv_comment_item. getView creates
 * a row or reuses one. On creation it caches the head image, name, time and content views in a
 * CommentViewHolder kept as the row's tag.
 */
package com.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	protected List<String> items;
    private Activity activity;
    private Context context;
	/**
	 * This holder is a field rather than a local, so each getView call overwrites it and it refers
	 * to the row handled most recently.
	 */
	private CommentViewHolder holder;

	public CommentAdapter(Context context, List<String> items, Activity activity) {
		this.items = items;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent means the layout parameters declared on the row's root
			// are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.rv_comment_item, null);
			holder = new CommentViewHolder();
			holder.headView = (ImageView) convertView.findViewById(R.id.iv_comment_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_comment_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment);
			convertView.setTag(holder);
		}else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		return convertView;
	}

	class CommentViewHolder {
		ImageView headView;
		TextView nameView;
		TextView timeView;
		TextView contentView;
	}
}
