/*
 * Shows a list of Class3 entries as rows of a name and a picture, loading the picture by URL
 * through the shared ImageDownloader. Rows are reused through a holder stored as the view's tag.
 * Each bind replaces the whole-row click listener, so a tap reports the row's current position to
 * the BrandItemClick type shared with BrandLeftAdapter, with isLeft false. setChildList swaps in
 * new data and triggers a redraw.
 */
package com.aw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandDetailBean;
import com.aw.util.ImageDownloader;

import java.util.ArrayList;

/**
 * 品牌详情-右侧adapter
 */
public class BrandRightAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BrandDetailBean.Class3> childList;
    private BrandLeftAdapter.BrandItemClick brandItemClick;

    public BrandRightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before setChildList is called.
        return null != childList ? childList.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_brand_right, null);//加载布局
            viewHolder = new ViewHolder();
            viewHolder.bindView(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.resetData(position);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_brand;
        private ImageView img_brand;
        /**
         * Kept so resetData can put the click listener on the whole row rather than on one child
         * view.
         */
        private View convertView;

        public void bindView(View convertView) {
            this.convertView = convertView;
            tv_brand = (TextView) convertView.findViewById(R.id.tv_brand);
            img_brand = (ImageView) convertView.findViewById(R.id.img_brand);
        }

        public void resetData(final int position) {
            // A fresh listener is attached on every bind because the captured position must match
            // the position this recycled row now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != brandItemClick) {
                        brandItemClick.brandItemClick(position, false);
                    }
                }
            });
            tv_brand.setText(childList.get(position).getGc_name());
            // The image request is made on every bind, recycled rows included, so each row asks
            // for this position's picture rather than relying on what it showed before.
            ImageDownloader.getInstance(context).displayImage(childList.get(position).getPic(), img_brand);
        }
    }

    public ArrayList<BrandDetailBean.Class3> getChildList() {
        return childList;
    }

    /**
     * Replaces the child (Class3) list wholesale and redraws.
     */
    public void setChildList(ArrayList<BrandDetailBean.Class3> childList) {
        this.childList = childList;
        notifyDataSetChanged();
    }

    public void setBrandItemClick(BrandLeftAdapter.BrandItemClick brandItemClick) {
        this.brandItemClick = brandItemClick;
    }
}
