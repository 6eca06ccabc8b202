/*
 * Shows home-screen brand banners as image rows, loading each image from the brand's second
 * picture URL. Loading is asynchronous: bind sets a placeholder, then passes a
 * HomeBrandImageLoadListener holding this adapter and the holder to the image loader, which deals
 * with the loaded image. Row taps go to a HomeBrandItemClickListener with the holder and position;
 * callers register their own OnBrandClickListener through setOnItemClickListener.
 */
package com.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.R;
import com.aw.bean.HomeBean;
import com.aw.util.ImageLoaderHelper;

import java.util.ArrayList;

public class HomeBrandAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private ArrayList<HomeBean.Result.HomeBannerBean> brands;
    private Context context;

    public interface OnBrandClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Package-visible so the item click listener classes in this package can read the registered
     * callback.
     */
    OnBrandClickListener listener;

    public HomeBrandAdapter(Context context, ArrayList<HomeBean.Result.HomeBannerBean> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BrandViewHolder) holder, position);
    }

    public BrandViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.aw_rv_home_brand_item,
                parent, false);
        return new BrandViewHolder(view);
    }

    public void bindViewHolder(final BrandViewHolder holder, final int position) {
        // The placeholder is set before the load so a recycled row does not keep showing the
        // previous brand's image while the new one loads.
        holder.imageView.setImageResource(R.drawable.iv_home_loading);
        // Unlike a direct display into an ImageView, the load result goes to the listener, which
        // has the holder and so can reach its imageView.
        ImageLoaderHelper.getInstance(context).display(brands.get(position).getBrand_pic2(),
                new HomeBrandImageLoadListener(this,
                holder));

        // A new listener is built per bind so its holder and position match the current binding.
        holder.itemView.setOnClickListener(new HomeBrandItemClickListener(this, holder,
                position));

    }

    @Override
    public int getItemCount() {
        return brands.size();
    }


    class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_brand_preview);

        }
    }
}
