/*
 * Feeds a two-level expandable list from a CategoryClothsTypeModel. Each group shows a label from
 * boyOrGirls and an image from boyOrGirlImageIds. Its children are the clothing type strings in
 * clothsTypes for that group. The three arrays are read once in the constructor, so later changes
 * to the model are not seen.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.model.CategoryClothsTypeModel;

public class CategoryClothsTypeAdapter extends BaseExpandableListAdapter{

	private Context context;
	private CategoryClothsTypeModel model;
	/**
	 * The three arrays are parallel by group index. The group count comes from
	 * boyOrGirlImageIds.length, so boyOrGirls and clothsTypes need at least that many entries, or
	 * an ArrayIndexOutOfBoundsException is thrown.
	 */
	private int[] boyOrGirlImageIds;
	private String[][] clothsTypes;
	private String[] boyOrGirls;
	
	public CategoryClothsTypeAdapter(Context context, CategoryClothsTypeModel model){
		this.context = context;
		this.model = model;
		boyOrGirlImageIds = this.model.getBoyOrGirlImageId();
		clothsTypes = this.model.getClothsType();
		boyOrGirls = this.model.getBoyOrGirl();
	}
			
	@Override
	public int getGroupCount() {
		return boyOrGirlImageIds.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return clothsTypes[groupPosition].length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group object is the boxed drawable resource id, not the label text.
		return boyOrGirlImageIds[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return clothsTypes[groupPosition][childPosition];
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is only the index within its group, so each group's first child gets id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// convertView is not reused, so a fresh row is inflated on every call.
		convertView = LayoutInflater.from(context)
				.inflate(R.layout.adapter_category_boy_or_girl, parent, false);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_baby);
		tv.setText(boyOrGirls[groupPosition]);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_baby);
		// The drawable is applied as the view's background rather than its image source.
		iv.setBackgroundDrawable(context.getResources().getDrawable(boyOrGirlImageIds[groupPosition]));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context)
				.inflate(R.layout.adapter_cloths_type, parent, false);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_cloth_type_name);
		tv.setText(clothsTypes[groupPosition][childPosition]);
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
