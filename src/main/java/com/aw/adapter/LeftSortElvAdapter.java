/*
 * Adapts a two-level category list to an ExpandableListView and shows only a name in each row.
 * Counts and items come straight from the two lists passed in. Those lists are held by reference,
 * not copied, so later changes to them appear the next time the list asks for rows. Group rows and
 * child rows both go through one helper, which inflates a row or reuses an old one and then sets
 * its text.
 */
package com.aw.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandDetailBean;

import java.util.ArrayList;

/**
 * The drawer's category list: each first-level category (Class2) a group, its Class3 entries the
 * children. childList must hold one list per group, in the same order.
 */
public class LeftSortElvAdapter extends BaseExpandableListAdapter {
    private ArrayList<BrandDetailBean.Class2> parentList;
    private ArrayList<ArrayList<BrandDetailBean.Class3>> childList;
    private LayoutInflater inflater;

    public LeftSortElvAdapter(ArrayList<BrandDetailBean.Class2> parentList, ArrayList<ArrayList<BrandDetailBean.Class3>> childList, ExpandableListView listView) {
        this.parentList = parentList;
        this.childList = childList;
        // Built once from the list's context and reused for every row, so each getView call does
        // not look up an inflater again.
        inflater = LayoutInflater.from(listView.getContext());
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if childList holds fewer lists than parentList holds
        // groups.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, unique only within one group. hasStableIds returns false, so the list
        // does not rely on these ids across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return label(convertView, parent, parentList.get(groupPosition).getGc_name());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return label(convertView, parent, childList.get(groupPosition).get(childPosition).getGc_name());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group and child rows use the same layout, so a recycled convertView of either kind can be
     * reused for the other. A null convertView inflates a new row that is not attached to parent;
     * the list attaches it itself.
     */
    private View label(View convertView, ViewGroup parent, String name) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.elv_parent_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_assort_parent)).setText(name);
        return convertView;
    }
}
