/*
 * Gives fragments the same title-bar wrapper and adds page-view tracking. onCreateView inflates
 * title_bar_content, puts the subclass layout from getContentLayoutId into its content container,
 * and then passes the whole view to setupTitleBar so the subclass can configure the bar. On each
 * resume, unless isTrackingEnabled is overridden to return false, trackPageStart builds a
 * BrowseRecord, reports it to DplusTracker and adds it to BrowseRecordStore. The record holds the
 * event name, title, user identity, extras from the hook, category and URL. On pause, trackPageEnd
 * stamps the end time on that same record. The title setter also sets the event name that tracking
 * requires, so a page without a title is not tracked.
 */
package com.aw.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aw.R;
import com.aw.fragment.BaseFragment;
import com.aw.util.LoginInfoUtils;
import com.aw.util.dplus.BrowseRecordStore;
import com.aw.util.dplus.BrowseTimer;
import com.aw.util.dplus.DplusTracker;
import com.aw.util.dplus.bean.BrowseRecord;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 管理带标题栏的页面
 */
public abstract class TitleBarFragment extends BaseFragment {

    /**
     * 是否启用页面统计，默认启用.
     */
    protected boolean isTrackingEnabled() {
        return true;
    }

    /**
     * 页面统计：开始事件
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isTrackingEnabled()) {
            trackPageStart();
        }
    }

    /**
     * 页面统计：结束事件
     */
    @Override
    public void onPause() {
        if (isTrackingEnabled()) {
            trackPageEnd();
        }
        super.onPause();
    }

    /**
     * 当前页面的统计信息
     */
    protected BrowseRecord pageStat;

    /**
     * 数据分析 页面开始
     */
    public void trackPageStart() {
        // A null or empty event name skips tracking. pageStat is then not replaced, so
        // trackPageEnd still acts on any record from an earlier start.
        if (getPageEventName() == null || "".equals(getPageEventName())) {
            LogUtils.i("dev 0709 pageEventName()为空：" + this.getClass().getSimpleName());
            return;
        }

        pageStat = new BrowseRecord();
        pageStat.setStartTime(BrowseTimer.currentDate());
        pageStat.setEventName(getPageEventName());
        pageStat.setPageName(getPageTitle());
        pageStat.setUserIdentity(LoginInfoUtils.getUserIdentity());

        // 添加页面自定义参数
        appendTrackParams(pageStat.getExtras());

        // Stays null when neither a category nor a URL is given, and trackEvent then receives null
        // instead of an empty map.
        Map<String, Object> params = null;

        if (getCategory() != null && !getCategory().equals("")) {

            if (params == null) {
                params = new HashMap<String, Object>();
            }

            // The category is stored both as the record's referrer and as the 分类 event parameter.
            pageStat.setReferrer(getCategory());
            params.put("分类", getCategory());
        }

        if (getPageUrl() != null && !getPageUrl().equals("")) {

            if (params == null) {
                params = new HashMap<String, Object>();
            }

            pageStat.setUrl(getPageUrl());
            params.put("页面URL", pageStat.getUrl());
        }

        //页面埋点
        DplusTracker.getInstance().trackEvent(pageStat.getPageName(), params);
        // The record is stored before the page ends, and trackPageEnd later sets the end time on
        // this same object.
        BrowseRecordStore.getInstance().add(pageStat);
    }

    /**
     * 向 pageStat.getExtras() 中添加自定义参数
     */
    protected void appendTrackParams(Map<String, Object> pageStatExtras) {
    }

    /**
     * 返回当前页面的URL地址
     */
    protected String getPageUrl() {
        return null;
    }

    /**
     * 返回当前页面的分类
     */
    protected String getCategory() {
        return null;
    }

    /**
     * 数据分析 页面结束
     */
    public void trackPageEnd() {
        if (pageStat != null) {
            // Does nothing if no record was ever started, e.g. when the event name was empty on
            // the first resume.
            pageStat.setEndTime(BrowseTimer.currentDate());
            DplusTracker.getInstance().trackLastEvent();
        }
    }


    /**
     * 标题栏下面部分的内容
     */
    private View contentView;
    /**
     * 整个页面的view
     */
    private View titleBarView;
    /**
     * 标题栏下面部分的内容
     */
    private LinearLayout contentLayout;
    /**
     * 标题栏对象
     */
    private TitleBar titleBar;

    /**
     * pageTitle becomes the record's page name, which is also the event name passed to trackEvent.
     */
    protected String pageTitle = null;
    /**
     * While this is null or empty, trackPageStart returns early.
     */
    protected String pageEventName = null;

    /**
     * 页面创建后回调
     *
     * @param view 整个页面的view
     */
    public abstract void setupTitleBar(View view);

    /**
     * 标题栏下面部分内容的布局文件id
     */
    public abstract int getContentLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        //初始化布局
        titleBarView = inflater.inflate(R.layout.title_bar_content, null);
        // The wrapper was inflated with no parent, so its views are looked up on it directly.
        contentLayout = (LinearLayout) titleBarView.findViewById(R.id.title_bar_content);
        titleBar = (TitleBar) titleBarView.findViewById(R.id.title_bar);

        // Inflated without a parent. Its size comes from the MATCH_PARENT params given when it is
        // added.
        contentView = inflater.inflate(getContentLayoutId(),null);
        contentLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Called after titleBar is assigned, so the title-bar setters work inside setupTitleBar.
        // Calling them before onCreateView throws a NullPointerException because titleBar is still
        // null. A title set here is in place before onResume, so the first trackPageStart sees it.
        setupTitleBar(titleBarView);

        return titleBarView;
    }

    public String getPageEventName() {
        return pageEventName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * 设置标题
     *
     * @param title 要显示的标题串
     */
    public TextView setTitleBarText(String title) {
        titleBar.setTitleBarText(title);
        // The title also becomes the event name and page title that trackPageStart reads, and it
        // takes effect on the next resume.
        pageEventName = title;
        pageTitle = title;
        return null;
    }

    /**
     * 设置标题栏颜色
     */
    public void setTitleBarColor(int color) {
        // Expects a color resource id, which is resolved through getResources(), not a color
        // value.
        titleBar.setTitleBarColor(getResources().getColor(color));
    }

    /**
     * 设置标题栏左侧按钮的图标
     */
    public void setTitleBarLeftDrawable(int resId) {
        titleBar.setLeftDrawable(resId);
    }

    /**
     * 设置标题栏右侧按钮的图标
     */
    public void setTitleBarRightDrawable(int resId) {
        titleBar.setRightDrawable(resId);
    }

    /**
     * 设置标题栏左侧按钮的文本
     */
    public void setTitleBarLeftText(String text) {
        titleBar.setLeftText(text);
    }

    /**
     * 设置标题栏右侧按钮的文本
     */
    public void setTitleBarRightText(String text) {
        titleBar.setRightText(text);
    }

    /**
     * 设置标题栏左侧按钮是否显示
     *
     * @param visibility 是否显示
     */
    public void setTitleBarLeftVisibility(int visibility) {
        titleBar.setLeftVisibility(visibility);
    }

    /**
     * 设置标题栏右侧按钮是否显示
     *
     * @param visibility 是否显示
     */
    public void setTitleBarRightVisibility(int visibility) {
        titleBar.setRightVisibility(visibility);
    }

    /**
     * 设置标题栏左侧按钮点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setTitleBarLeftClick(View.OnClickListener listener) {
        titleBar.setTitleBarLeftClick(listener);
    }

    /**
     * 设置标题栏右侧按钮点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setTitleBarRightClick(View.OnClickListener listener) {
        titleBar.setTitleBarRightClick(listener);
    }

    /**
     * 设置标题栏中间标题区点击事件监听
     */
    public void setTitleBarTitleClick(View.OnClickListener listener) {
        titleBar.setTitleBarTitleClick(listener);
    }
}
