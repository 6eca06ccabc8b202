/*
 * Shows a list of CategoryModel entries, each as a text label whose background is the drawable id
 * the model supplies. Click handling is delegated on each bind to a CategoryShapeClickListener
 * built with the adapter, the holder and the position, and the caller registers an
 * OnCategoryClickListener through setItemClickListener.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aw.R;
import com.aw.model.CategoryModel;

import java.util.List;

public class CategoryShapeAdapter extends RecyclerView.Adapter {
	/**
	 * Holds only the most recently inflated row view; each call to createCategoryViewHolder
	 * overwrites it.
	 */
	View view;
	Context context;
	List<CategoryModel> categories;
	OnCategoryClickListener itemClickListener;

	public interface OnCategoryClickListener {
		void onItemClick(View view, int position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCategoryViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCategoryViewHolder((CategoryViewHolder) holder, position);
	}

	public CategoryShapeAdapter(Context context, List<CategoryModel> categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	/**
	 * ItemClick的回调接口
	 *
	 * @param itemClickListener
	 *            item的监听事件
	 */
	public void setItemClickListener(OnCategoryClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 类别部分
	 * 
	 * @return CategoryViewHolder
	 */
	public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
		// Inflates with attachToRoot false, and gets a new LayoutInflater from the context on
		// every call.
		view = LayoutInflater.from(context).inflate(R.layout.rv_catagory_item, parent, false);
		CategoryViewHolder vh = new CategoryViewHolder(view);
		return vh;
	}

	@SuppressWarnings("deprecation")
	public void bindCategoryViewHolder(CategoryViewHolder holder, final int position) {

		holder.categoryText.setText(categories.get(position).getName());
		// getImageSrcId must return a valid drawable resource id, or getDrawable throws
		// Resources.NotFoundException; the deprecation suppression covers setBackgroundDrawable
		// and getDrawable(int).
		holder.categoryText.setBackgroundDrawable(context.getResources().getDrawable(categories.get(position).getImageSrcId()));

		// The listener is set on the text view, not on itemView, so only the label takes clicks.
		holder.categoryText.setOnClickListener(new CategoryShapeClickListener(this, holder, position));

	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	/**
	 * Finds the single label once, so rebinding does not repeat the lookup.
	 */
	class CategoryViewHolder extends RecyclerView.ViewHolder {
		public TextView categoryText;

		public CategoryViewHolder(View view) {
			super(view);
			categoryText = (TextView) view.findViewById(R.id.tv_catagory);
		}
	}
}
