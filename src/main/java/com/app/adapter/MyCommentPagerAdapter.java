/*
 * Builds a new ImageView for each page the ViewPager asks for and loads that page's URL into it
 * through ImageLoaderHelper. It removes the view again when the pager drops the page, so no view
 * is shared between pages.
 */
package com.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aw.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * The pictures of one post, one page per image URL.
 */
public class MyCommentPagerAdapter extends PagerAdapter {
    private ArrayList<String> images;

    public MyCommentPagerAdapter(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // FIT_CENTER shows the whole picture inside the page, keeping its side ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderHelper.getInstance(container.getContext()).display(images.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page has its own view, so removing it from the container is all the cleanup needed.
        container.removeView((View) object);
    }
}
