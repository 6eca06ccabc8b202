package com.app.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aw.R;
import com.aw.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Banner pages for a CycleViewPager: one image per URL, one dot per page in the indicator.
 * Page positions are list indexes; the pager wraps from the last page to the first.
 */
public class CycleViewPagerAdapter extends PagerAdapter {
    private List<String> urls;
    private boolean goodsImages;
    private LinearLayout indicator;
    private int loadingRes, failureRes;
    private int selected;
    OnBannerClickListener listener;

    /**
     * goodsImages shows each picture whole (goods photos); false fills the banner. loadingRes shows
     * until an image arrives and failureRes when it can't be loaded.
     */
    public CycleViewPagerAdapter(List<String> urls, boolean goodsImages, LinearLayout indicator, int loadingRes, int failureRes) {
        this.urls = urls;
        this.goodsImages = goodsImages;
        this.indicator = indicator;
        this.loadingRes = loadingRes;
        this.failureRes = failureRes;
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(indicator.getContext());
            dot.setPadding(6, 0, 6, 0);
            dot.setImageResource(i == 0 ? R.drawable.circle_selected : R.drawable.circle_unselected);
            indicator.addView(dot);
        }
    }

    public void setOnItemClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(goodsImages ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(loadingRes);
        ImageLoaderHelper.getInstance(container.getContext()).display(urls.get(position), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imageView.setImageResource(failureRes);
            }
        });
        // Pages are clickable only when a listener was set before the pager asked for them.
        if (listener != null) {
            imageView.setOnClickListener(new CycleViewPageClickListener(this, position));
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The pager calls this for the page in front; its dot is marked.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(i == position ? R.drawable.circle_selected : R.drawable.circle_unselected);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
