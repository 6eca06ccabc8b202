/*
 * Renders each brand on the home screen as one RecyclerView row with a title, a preview picture
 * and up to six banner pictures taken from that brand's banner list. onCreateViewHolder inflates
 * the row layout into a BrandViewHolder, and onBindViewHolder fills it. Every picture first gets a
 * loading placeholder, then ImageLoaderHelper loads the real image into it. Clicks are handled by
 * listener objects built from this adapter and the row position, and a caller registers an
 * OnBrandItemClickListener through setOnItemClickListener. The brand list is kept by reference, so
 * a caller that changes it must notify the adapter.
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
import com.aw.bean.AwMainBean;
import com.aw.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * 首页品牌 Adapter
 */
public class AwHomeBrandAdapter extends RecyclerView.Adapter {
    /**
     * Same list object the caller passed in; getItemCount and binding both read it directly.
     */
    private ArrayList<AwMainBean.Result.MainBean> brandList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch list shared by all binds: it is created on the first bind, then cleared and refilled
     * with the current brand's banners on every later bind.
     */
    private ArrayList<AwMainBean.Result.MainBean.BannerBean> bannerList;
    /**
     * Overwritten on every bind, so this holds the most recently bound brand, which need not be
     * the brand a given row shows.
     */
    private AwMainBean.Result.MainBean currentBrand;
    /**
     * Like currentBrand, this holds only the last banner touched by the most recent bind.
     */
    AwMainBean.Result.MainBean.BannerBean currentBanner;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    OnBrandItemClickListener onItemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBrandViewHolder is the only holder factory used here, so
        // every holder is a BrandViewHolder.
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnBrandItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public AwHomeBrandAdapter(Context context, ArrayList<AwMainBean.Result.MainBean> brandList) {
        this.context = context;
        this.brandList = brandList;
        this.inflater = LayoutInflater.from(context);
    }

    public BrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.aw_rv_home_brand_item, parent, false);
        return new BrandViewHolder(view);
    }

    public void bindBrandViewHolder(final BrandViewHolder holder, int position) {
        // position comes from RecyclerView and must lie within brandList, or get throws
        // IndexOutOfBoundsException.
        currentBrand = brandList.get(position);
        //标题
        holder.titleText.setText(currentBrand.getWeb_name());
        //显示品牌缩略图
        holder.brandPreview.setImageResource(R.drawable.iv_home_loading);
        // The placeholder is set first because holders are recycled. Without it, a reused row
        // would show the previous brand's picture until the new one arrives.
        ImageLoaderHelper.getInstance(context).display(currentBrand.getWeb_pic(), new BrandImageLoadListener(this, holder));

        if (bannerList == null) {
            bannerList = new ArrayList<AwMainBean.Result.MainBean.BannerBean>();
        }
        //显示banner图
        bannerList.clear();
        // getBannerList must return a non-null collection, because addAll throws on null.
        bannerList.addAll(currentBrand.getBannerList());
        // Three or fewer banners hide bannerLayout: 3 banners give GONE and 4 give VISIBLE.
        if (bannerList.size() <= 3) {
            holder.bannerLayout.setVisibility(View.GONE);
        } else {
            holder.bannerLayout.setVisibility(View.VISIBLE);
        }

        // All six slots are reset before any are filled. Otherwise a recycled row that showed 5
        // banners, rebound to a brand with 4, would keep its old fifth image.
        holder.brandImage1.setImageResource(R.drawable.iv_home_loading);
        holder.brandImage2.setImageResource(R.drawable.iv_home_loading);
        holder.brandImage3.setImageResource(R.drawable.iv_home_loading);
        holder.brandImage4.setImageResource(R.drawable.iv_home_loading);
        holder.brandImage5.setImageResource(R.drawable.iv_home_loading);
        holder.brandImage6.setImageResource(R.drawable.iv_home_loading);
        // The banner index selects the slot: index 0 goes to brandImage1 and index 5 to
        // brandImage6. A seventh or later banner matches no case and is not shown.
        for (int b_index = 0; b_index < bannerList.size(); b_index++) {
            currentBanner = bannerList.get(b_index);
            switch (b_index) {
                case 0:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage1);
                    break;
                case 1:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage2);
                    break;
                case 2:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage3);
                    break;
                case 3:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage4);
                    break;
                case 4:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage5);
                    break;
                case 5:
                    ImageLoaderHelper.getInstance(context).display(currentBanner.getBanner_img(), holder.brandImage6);
                    break;
            }
        }

        //点击监听
        holder.brandPreview.setOnClickListener(new HomeBrandPreviewClickListener(this, position));//品牌缩略图
        // Each banner slot gets its own listener class, and each listener captures the position at
        // bind time.
        holder.brandImage1.setOnClickListener(new HomeBrandClickListener1(this, position));
        holder.brandImage2.setOnClickListener(new HomeBrandClickListener2(this, position));
        holder.brandImage3.setOnClickListener(new HomeBrandClickListener3(this, position));
        holder.brandImage4.setOnClickListener(new HomeBrandClickListener4(this, position));
        holder.brandImage5.setOnClickListener(new HomeBrandClickListener5(this, position));
        holder.brandImage6.setOnClickListener(new HomeBrandClickListener6(this, position));
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    /**
     * Holds the view lookups for one row, made once per inflated view so binding does no
     * findViewById calls.
     */
    class BrandViewHolder extends RecyclerView.ViewHolder {
        public ImageView brandPreview, brandImage1, brandImage2, brandImage3, brandImage4, brandImage5, brandImage6;
        public TextView titleText;
        public LinearLayout bannerLayout;

        public BrandViewHolder(View itemView) {
            super(itemView);

            brandPreview = (ImageView) itemView.findViewById(R.id.iv_brand_preview);
            titleText = (TextView) itemView.findViewById(R.id.titleTv);

            brandImage1 = (ImageView) itemView.findViewById(R.id.brandIv1);
            brandImage2 = (ImageView) itemView.findViewById(R.id.brandIv2);
            brandImage3 = (ImageView) itemView.findViewById(R.id.brandIv3);
            brandImage4 = (ImageView) itemView.findViewById(R.id.brandIv4);
            brandImage5 = (ImageView) itemView.findViewById(R.id.brandIv5);
            brandImage6 = (ImageView) itemView.findViewById(R.id.brandIv6);


            // Container whose visibility depends on banner count during binding.
            bannerLayout = (LinearLayout) itemView.findViewById(R.id.h2Ll);
        }
    }

    /**
     * Callback that receives the clicked view, the row position and a further index.
     */
    public interface OnBrandItemClickListener {
        public void onItemClick(View v, int position, int index);
    }
}
