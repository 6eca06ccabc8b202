/*
 * Shows a list of brands, each row with the brand picture and name. onCreateViewHolder inflates
 * brand_list_item into a BrandViewHolder. onBindViewHolder loads the picture through
 * ImageLoaderHelper, after first setting a loading placeholder and giving the loader a failure
 * drawable, and attaches a BrandItemClickListener built from the adapter, holder and position. The
 * brand list is kept by reference, so callers must notify the adapter after changing it.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.BrandListBean;
import com.aw.util.ImageLoaderHelper;

import java.util.List;

/**
 * 品牌列表 Adapter
 */
public class BrandListAdapter extends RecyclerView.Adapter {
    /**
     * Same list object passed to the constructor; the count and binding read it directly.
     */
    private List<BrandListBean.Result.BrandBean> brandList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOnBrandClickListener is called.
     */
    OnBrandClickListener listener;
    private boolean multiSelect = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBrandViewHolder produces every holder this adapter uses.
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    public BrandListAdapter(Context context, List<BrandListBean.Result.BrandBean> brandList) {
        this.context = context;
        this.brandList = brandList;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public BrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.brand_list_item, parent, false);
        BrandViewHolder holder = new BrandViewHolder(view);
        return holder;
    }

    public void bindBrandViewHolder(final BrandViewHolder holder, int position) {
        // The placeholder is set before loading so that a recycled row does not show another
        // brand's picture while the new one loads.
        holder.brandImage.setImageResource(R.drawable.iv_goods_loading);
        // The image comes from getBrand_pic2, and the row name from getBrand_name.
        ImageLoaderHelper.getInstance(context, R.drawable.iv_goods_failure).display(brandList.get(position).getBrand_pic2(), holder.brandImage);
        holder.nameText.setText(brandList.get(position).getBrand_name());
        //点击品牌条目
        holder.itemView.setOnClickListener(new BrandItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return brandList.size();
    }

    /**
     * The view lookups happen once per inflated row; the ids are shared with the goods grid item
     * layout.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandImage;
        public TextView nameText;
        /**
         * Looked up here but not used during binding.
         */
        public LinearLayout itemLayout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            brandImage = (ImageView) itemView.findViewById(R.id.iv_gridview_goods);
            nameText = (TextView) itemView.findViewById(R.id.tv_gridview_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.iv_goods_layout);
        }
    }

    /**
     * Callback that receives the clicked view and its row position.
     */
    public interface OnBrandClickListener {
        public void onItemClick(View v, int position);
    }


}
