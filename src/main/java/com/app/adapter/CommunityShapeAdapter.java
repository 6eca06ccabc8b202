/*
 * Shows community posts from a BabyMainBean show list, binding a cover image, a title and the like
 * and comment counts into rv_words_item rows. The list is kept by reference from the constructor,
 * so getItemCount and binding see changes the caller makes, though RecyclerView only redraws after
 * the caller notifies the adapter. Click and long-click handling is delegated to listener objects
 * built with the adapter, the holder and the position. The caller supplies one
 * OnCommunityItemListener for both events through setItemListener.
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
import com.aw.bean.BabyMainBean;
import com.aw.util.ImageLoaderHelper;

import java.util.List;

public class CommunityShapeAdapter extends RecyclerView.Adapter {
	private LayoutInflater inflater;
	/**
	 * Package-visible, and null until setItemListener is called.
	 */
	OnCommunityItemListener itemListener;
	private Context context;
	private List<BabyMainBean.Result.ShowList> showList;

	/**
	 * ItemClick的回调接口
	 *
	 * @param itemListener
	 *            item的监听事件
	 */
	public void setItemListener(OnCommunityItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCommunityViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCommunityViewHolder((CommunityViewHolder) holder, position);
	}

	public CommunityShapeAdapter(Context context, List<BabyMainBean.Result.ShowList> showList) {
		super();
		this.context = context;
		this.showList = showList;
		// One inflater, built from the constructor's context, serves all holders.
		inflater = LayoutInflater.from(context);
	}

	public CommunityViewHolder createCommunityViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.rv_words_item, parent, false);
		CommunityViewHolder vh = new CommunityViewHolder(view);
		return vh;
	}

	public void bindCommunityViewHolder(CommunityViewHolder holder, final int position) {
		// The cover url goes to the loader as it is, with no empty check, and getInstance is
		// called without a fallback drawable, unlike the cart adapter.
		ImageLoaderHelper.getInstance(context).display(showList.get(position).getCover(), holder.coverImage);
		holder.titleText.setText(showList.get(position).getShowtitle());
		holder.praiseText.setText(showList.get(position).getCountlikes());
		holder.commentText.setText(showList.get(position).getCountcomments());

		// Both listeners capture the position of this bind, so they are rebuilt on every bind.
		holder.itemView.setOnClickListener(new CommunityShapeClickListener(this, holder, position));

		holder.itemView.setOnLongClickListener(new CommunityShapeLongClickListener(this, holder, position));
	}

	@Override
	public int getItemCount() {
		return showList.size();
	}

	/**
	 * Looks up the four child views once per inflated row, so rebinding does not repeat
	 * findViewById.
	 */
	class CommunityViewHolder extends RecyclerView.ViewHolder {
		public ImageView coverImage;
		public TextView titleText;
		public TextView praiseText;
		public TextView commentText;

		public CommunityViewHolder(View view) {
			super(view);
			coverImage = (ImageView) view.findViewById(R.id.iv_community_preview);
			titleText = (TextView) view.findViewById(R.id.tv_community_content);
			praiseText = (TextView) view.findViewById(R.id.tv_community_praise);
			commentText = (TextView) view.findViewById(R.id.tv_community_comment);
		}
	}

	/**
	 * Two callbacks, one for each gesture wired in bindCommunityViewHolder.
	 */
	public interface OnCommunityItemListener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}
}
