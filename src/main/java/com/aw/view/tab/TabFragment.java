/*
 * Base class for pages shown as tabs. A subclass names its layout and its tab title, and sets up
 * the inflated view once it exists.
 */
package com.aw.view.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带标签的页面: 布局由 getLayoutId 给出, initView 初始化, getTitle 是标签上的文字
 */
public abstract class TabFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }
}
