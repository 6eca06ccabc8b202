/*
 * Shows the third-level categories (Class3) of a brand as name-and-picture rows. It reuses each
 * row's holder through the view tag. A tap on a row goes through BrandRightClickListener to the
 * OnCheckChangedListener type that ParentAssortAdapter also uses. setItems replaces the list and
 * redraws.
 */
package com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandDetailBean;
import com.aw.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 按分类展示品牌的品牌适配器
 */
public class BrandRightAdapter extends BaseAdapter {
    private ArrayList<BrandDetailBean.Class3> items;
    private Context context;
    /**
     * Kept package-private so BrandRightClickListener can read it through the holder's outer
     * field. Null means taps are ignored.
     */
    ParentAssortAdapter.OnCheckChangedListener listener;

    public BrandRightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing until setItems is called.
        return items != null ? items.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        // Inflates and caches a holder only for a new row. A recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_brand_right, null);
            holder = new BrandViewHolder();
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        // Binding runs on every call, so a recycled row always shows the current item.
        holder.bind(position);
        return convertView;
    }

    public void setItems(ArrayList<BrandDetailBean.Class3> items) {
        // Stores the caller's list reference, so later edits to it appear after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ParentAssortAdapter.OnCheckChangedListener listener) {
        this.listener = listener;
    }

    class BrandViewHolder {
        //供点击监听器访问所属的适配器
        final BrandRightAdapter outer = BrandRightAdapter.this;
        private TextView nameText;
        private ImageView picImage;
        private View itemView;

        private BrandViewHolder() {
        }

        public void initViews(View convertView) {
            itemView = convertView;
            nameText = (TextView) convertView.findViewById(R.id.tv_brand);
            picImage = (ImageView) convertView.findViewById(R.id.img_brand);
        }

        public void bind(int position) {
            // Makes a new click listener on each bind, so the position it reports matches the item
            // that is shown now.
            itemView.setOnClickListener(new BrandRightClickListener(this, position));
            nameText.setText(items.get(position).getGc_name());
            // The image loader is obtained from the context each time and draws the item's picture
            // URL into the row's image.
            ImageLoaderHelper.getInstance(context).display(items.get(position).getPic(), picImage);
        }
    }
}
