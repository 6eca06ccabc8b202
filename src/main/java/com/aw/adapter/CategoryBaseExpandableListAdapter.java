/*
 * Drives a two-level ExpandableListView from arrays read once from a CategoryClothsTypeModel in
 * the constructor. Each group row shows a label and a drawable, and each child row shows one
 * clothing type name. Group i uses boyOrGirl[i] and boyOrGirlImageId[i], and its children are
 * clothsType[i], so the three arrays must line up by index. The group count comes from the image
 * array alone. Every view is inflated fresh for each call; convertView is not reused.
 */
package com.aw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.model.CategoryClothsTypeModel;

/**
 * 分类页面适配器
 */
public class CategoryBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private CategoryClothsTypeModel categoryClothsTypeModel;
    private int[] boyOrGirlImageId;
    private String[][] clothsType;
    private String[] boyOrGirl;

    public CategoryBaseExpandableListAdapter(Context context, CategoryClothsTypeModel categoryClothsTypeModel) {
        this.context = context;
        this.categoryClothsTypeModel = categoryClothsTypeModel;
        this.boyOrGirlImageId = this.categoryClothsTypeModel.getBoyOrGirlImageId();
        this.clothsType = this.categoryClothsTypeModel.getClothsType();
        this.boyOrGirl = categoryClothsTypeModel.getBoyOrGirl();
    }

    @Override
    public int getGroupCount() {
        // boyOrGirl and clothsType are indexed by the same group positions, so each needs at least
        // this many entries or getGroupView and getChildrenCount go out of bounds.
        return boyOrGirlImageId.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return clothsType[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return boyOrGirlImageId[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return clothsType[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds reports true, so this relies on the arrays
        // keeping their order while the list is shown.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_category_boy_or_girl, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.tv_baby);
        textView.setText(boyOrGirl[groupPosition]);

        ImageView imageView = (ImageView) v.findViewById(R.id.iv_baby);
        // boyOrGirlImageId holds drawable resource ids, which are resolved through the context's
        // resources and set as the image view's background rather than its source.
        imageView.setBackgroundDrawable(context.getResources().getDrawable(boyOrGirlImageId[groupPosition]));
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_cloths_type, parent, false);
        TextView typeName = (TextView) v.findViewById(R.id.tv_cloth_type_name);
        typeName.setText(clothsType[groupPosition][childPosition]);
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
