package com.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of a CarouselRelativeLayout. With more than one view the pages go round: position n shows
 * view n % size, so the carousel can always move on to the next one.
 */
public class CarouseVPAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public CarouseVPAdapter(ArrayList<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        // One view serves every position that maps to it; it moves to the newest one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already serve another position; instantiateItem moves it when needed.
    }
}
