/*
 * Feeds a list of Class2 entries into a ListView as single-text rows and reuses inflated rows
 * through a holder stored as the view's tag. Each row shows the entry's gc_name. When a row is
 * tapped, it reports its position to the registered BrandItemClick with isLeft true.
 * BrandRightAdapter takes the same callback type and reports false, so one listener can serve both
 * lists. Data arrives through setParentList, which swaps the list and redraws.
 */
package com.aw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandDetailBean;

import java.util.ArrayList;

/**
 * 品牌详情-左侧adapter
 */
public class BrandLeftAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BrandDetailBean.Class2> parentList;
    private BrandItemClick brandItemClick;

    public BrandLeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list set the count is zero, so no row is bound before setParentList supplies
        // data.
        return null != parentList ? parentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.elv_parent_layout, null);//加载布局
            viewHolder = new ViewHolder();
            viewHolder.bindView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, because a recycled row still carries the text and
        // listener of the position it showed before.
        viewHolder.resetData(position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_assort_parent;

        public void bindView(View convertView) {
            tv_assort_parent = (TextView) convertView.findViewById(R.id.tv_assort_parent);
        }

        public void resetData(final int position) {
            tv_assort_parent.setText(parentList.get(position).getGc_name());
            tv_assort_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so one registered after the rows
                    // were drawn still takes effect; with none set the tap does nothing.
                    if (null != brandItemClick) {
                        brandItemClick.brandItemClick(position, true);
                    }
                }
            });
        }
    }

    public ArrayList<BrandDetailBean.Class2> getParentList() {
        return parentList;
    }

    public void setParentList(ArrayList<BrandDetailBean.Class2> parentList) {
        this.parentList = parentList;
        notifyDataSetChanged();
    }

    public void setBrandItemClick(BrandItemClick brandItemClick) {
        this.brandItemClick = brandItemClick;
    }

    public interface BrandItemClick {
        void brandItemClick(int position, boolean isLeft);
    }
}
