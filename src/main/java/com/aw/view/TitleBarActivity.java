/*
 * Wraps each subclass page in a shared title-bar layout. onCreate inflates title_bar_content once.
 * Each setContentView variant puts the subclass content into that layout's content container and
 * then installs the whole layout as the activity content. findViewById is overridden to search the
 * wrapper first, so title-bar views and subclass views resolve through one call. The title-bar
 * setters forward to the TitleBar view, and setTitleBarText also sets the values returned by the
 * pageTitle and pageEventName overrides. Subclasses must run super.onCreate before any
 * setContentView or title-bar setter, because those use fields set there.
 */
package com.aw.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aw.R;
import com.aw.activity.base.BaseActivity;

/**
 * 管理带标题栏的页面
 */
public abstract class TitleBarActivity extends BaseActivity {
    /**
     * 标题栏下面部分的内容,需要在setContentView中初始化
     */
    protected View mContent;
    /**
     * 整个页面的view
     */
    private View mLayoutMain;
    /**
     * 标题栏下面部分的内容
     */
    private LinearLayout mLayoutContent;
    /**
     * 标题栏对象
     */
    private TitleBar mTitleBar;

    /**
     * Returned by pageTitle() and set only by setTitleBarText, so it stays null until a title is
     * set.
     */
    protected String pageTitle = null;
    /**
     * Returned by pageEventName() and set by both setTitleBarText and setPageEventName, so
     * whichever runs last wins.
     */
    protected String pageEventName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        mLayoutMain = getLayoutInflater().inflate(R.layout.title_bar_content, null);
        // These lookups go through the overridden findViewById, which finds them in mLayoutMain
        // even though that view is not attached to the window yet.
        mLayoutContent = (LinearLayout) findViewById(R.id.title_bar_content);
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
    }

    @Override
    public View findViewById(int id) {
        // Needs mLayoutMain to have been inflated in onCreate. A null result falls back to the
        // activity's own view tree.
        View v = mLayoutMain.findViewById(id);
        return v == null ? super.findViewById(id) : v;
    }

    /**
     * 公共父类的重写方法
     *
     * @param layoutResID 需要显示的页面的布局文件id
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout's root params are not applied, and MATCH_PARENT
        // on both axes is given when it is added below. Each call adds another child to
        // mLayoutContent without removing earlier ones.
        mContent = getLayoutInflater().inflate(layoutResID, null);
        mLayoutContent.addView(mContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(mLayoutMain);
    }

    /**
     * 公共父类的重写方法
     *
     * @param view View to use as the content of the activity
     */
    @Override
    public void setContentView(View view) {
        mContent = view;
        // Added with the view's own layout params, or the container's defaults if it has none.
        mLayoutContent.addView(mContent);
        super.setContentView(mLayoutMain);
    }

    /**
     * 公共父类的重写方法
     *
     * @param mContent      View to use as the content of the activity
     * @param layoutParams2 Layout parameters for the view.
     */
    @Override
    public void setContentView(View mContent, ViewGroup.LayoutParams layoutParams2) {
        this.mContent = mContent;
        mLayoutContent.addView(this.mContent, layoutParams2);
        super.setContentView(mLayoutMain);
    }

    @Override
    public String pageEventName() {
        return pageEventName;
    }

    @Override
    public String pageTitle() {
        return pageTitle;
    }

    /**
     * 设置标题
     *
     * @param title 要显示的标题串
     */
    public void setTitleBarText(String title) {
        // The title doubles as the event name. To use a different event name, call
        // setPageEventName after this call, because this call overwrites it.
        this.pageTitle = title;
        this.pageEventName = title;
        mTitleBar.setTitleBarText(title);
    }

    public void setPageEventName(String pageEventname) {
        this.pageEventName = pageEventname;
    }

    /**
     * 设置标题栏颜色（统一使用 awu_unify_gray_black_color，参数未使用）
     */
    public void setTitleBarColor(int color) {
        mTitleBar.setTitleBarColor(getResources().getColor(R.color.awu_unify_gray_black_color));
    }

    /**
     * 设置标题栏左侧按钮的图标
     */
    public void setTitleBarLeft(int resId) {
        mTitleBar.setLeftDrawable(resId);
    }

    /**
     * 设置标题栏右侧按钮的图标
     */
    public void setTitleBarRight(int resId) {
        mTitleBar.setRightDrawable(resId);
    }

    /**
     * 设置标题栏左侧按钮的文本
     */
    public void setTitleBarLeft(String text) {
        mTitleBar.setLeftText(text);
    }

    /**
     * 设置标题栏右侧按钮的文本
     */
    public void setTitleBarRight(String text) {
        mTitleBar.setRightText(text);
    }

    /**
     * 设置标题栏右侧按钮的 图标和文本
     */
    public void setTitleBarRight(String text, int resid, boolean isLeft) {
        mTitleBar.setRightTextAndIcon(text, resid, isLeft);
    }

    /**
     * 设置标题栏左侧按钮的 图标和文本
     */
    public void setTitleBarLeft(String text, int resid, boolean isLeft) {
        mTitleBar.setLeftTextAndIcon(text, resid, isLeft);
    }

    /**
     * 设置标题栏左侧按钮是否显示
     *
     * @param visibility 是否显示
     */
    public void setTitleBarLeftVisibility(int visibility) {
        mTitleBar.setLeftVisibility(visibility);
    }

    /**
     * 设置标题栏右侧按钮是否显示
     *
     * @param visibility 是否显示
     */
    public void setTitleBarRightVisibility(int visibility) {
        mTitleBar.setRightVisibility(visibility);
    }

    /**
     * 设置标题栏左侧按钮点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setTitleBarLeftClick(View.OnClickListener listener) {
        mTitleBar.setTitleBarLeftClick(listener);
    }

    /**
     * 设置标题栏右侧按钮点击事件监听
     *
     * @param listener 点击事件监听
     */
    public void setTitleBarRightClick(View.OnClickListener listener) {
        mTitleBar.setTitleBarRightClick(listener);
    }

    /**
     * 设置标题栏中间标题区点击事件监听
     */
    public void setTitleBarTitleClick(View.OnClickListener listener) {
        mTitleBar.setTitleBarTitleClick(listener);
    }
}
