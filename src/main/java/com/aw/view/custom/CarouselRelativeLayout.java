/*
 * Shows a horizontally paged image carousel with a row of indicator dots. setImageData builds one
 * ImageView and one dot per item, loading each image from a resource id or a URL, or builds a
 * single placeholder page when there is no data. It then attaches click listeners, sets the
 * adapter and starts auto-paging. Auto-paging runs a fixed-rate task on a background scheduler
 * that posts to a Handler, which advances the ViewPager, and the page-change listener then moves
 * the selected dot. setDefault and setClickCallback only store settings, so they must be called
 * before setImageData to take effect.
 */
package com.aw.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aw.R;
import com.app.adapter.CarouseVPAdapter;
import com.aw.util.DensityUtils;
import com.aw.util.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 自定义轮播控件
 * <p>
 */
public class CarouselRelativeLayout extends RelativeLayout {
    private RelativeLayout rootLayout;

    ViewPager viewPager;

    private ArrayList<View> pageViews;

    private Object[] imageSources;

    private int pageCount;

    private CarouseVPAdapter adapter;

    ScheduledExecutorService scheduler;

    private Context context;

    private boolean showDefaultWhenEmpty = true;

    /**
     * -1 means no page is clickable, 0 means every page, and k > 0 means only page k (pageViews
     * index k - 1).
     */
    private int clickIndex = -1;

    OnPageClickListener callback;

    /**
     * Dot index of the visible page. PageChangeListener keeps it current, and clicks report it
     * when clickIndex is 0.
     */
    int currentPage = 0;

    /**
     * Auto-paging period in seconds. 0 disables it, and setDefault can only change it to another
     * positive value.
     */
    int moveInterval = 0;

    private LinearLayout dotsLayout;

    /**
     * Fallback images until setDefault supplies positive resource ids.
     */
    private int selectedDrawable = android.R.drawable.ic_menu_rotate, unselectedDrawable = android.R.drawable.ic_menu_rotate, emptyDrawable = android.R.drawable.ic_menu_rotate;

    /**
     * 点击事件监听接口
     */
    public interface OnPageClickListener {
        void onPageClick(int commendIndex);
    }

    /**
     * Uses mContext, not the framework context, to inflate the layout and create the pages and
     * dots.
     */
    public CarouselRelativeLayout(Context context, AttributeSet attrs, int d, int element, Context mContext) {
        super(context, attrs, d);
        this.context = mContext;
        initViews();
    }

    public CarouselRelativeLayout(Context context, AttributeSet attrs, int d) {
        super(context, attrs, d);
        this.context = context;
        initViews();
    }

    public CarouselRelativeLayout(Context context) {
        this(context, null);
    }

    public CarouselRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.actionLayout);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.carouse_relative_layout, null);
        addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewPager = (ViewPager) rootLayout.findViewById(R.id.viewPage);
        dotsLayout = (LinearLayout) rootLayout.findViewById(R.id.viewGroup);
        pageViews = new ArrayList<View>();
    }

    /**
     * 设置轮播图片数据(使用默认适配器)
     *
     * @param isResource true:数据为资源图ID，false:数据为图片URL
     * @param data       轮播图片数据
     */
    public void setImages(boolean isResource, Object... data) {
        setImageData(null, isResource, data);
    }

    /**
     * 设置轮播图片数据
     *
     * @param vpAdapter  为空时使用默认的 CarouseVPAdapter
     * @param isResource 当传入的轮播数据为资源图的时候，true:使用setImageResource()方法，false:使用图片加载到imageView上
     * @param data       轮播图片数据（图片资源URL/资源图ID）
     */
    public void setImageData(PagerAdapter vpAdapter, Boolean isResource, Object... data) {
        // Each call rebuilds pageViews and dotsLayout from scratch and shows the carousel again.
        pageViews = new ArrayList<View>();
        dotsLayout.removeAllViews();
        rootLayout.setVisibility(View.VISIBLE);
        imageSources = data;
        pageCount = data.length;
        if (pageCount > 0) {// 1.存在图片数据
            ImageView[] dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                // 页面图片
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                if (isResource) {
                    // Each item's string form must parse as an int resource id, such as an Integer
                    // or a numeric String. Any other value throws NumberFormatException.
                    imageView.setImageResource(Integer.valueOf(data[i].toString()));
                } else {
                    ImageLoaderHelper.getInstance().loadImage(context, imageView, data[i].toString());
                }
                pageViews.add(imageView);

                // 设置小圆点
                LinearLayout.LayoutParams layoutPrams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 10.0F));
                // The dot is 10dp square, but this margin is 10 raw pixels, so the spacing varies
                // with screen density.
                layoutPrams.leftMargin = 10;
                ImageView dotV = new ImageView(context);
                dotV.setLayoutParams(layoutPrams);
                dotV.setImageResource(unselectedDrawable);
                dots[i] = dotV;
                dotsLayout.addView(dots[i]);// 添加小点
            }

            // This branch has at least one item, so dots[0] exists.
            dots[0].setImageResource(selectedDrawable);// 默认选中显示第一条小点
            // The listener holds this call's dots array, so a later call replaces it together with
            // the dots.
            viewPager.setOnPageChangeListener(new PageChangeListener(dots));
        } else {// 2.不存在图片数据
            /*
             * 2.1 显示提示图片
             */
            if (showDefaultWhenEmpty) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // 进行本地图片加载
                imageView.setImageResource(emptyDrawable);
                pageViews.add(imageView);
            } else {
                // With no data and no placeholder, the whole carousel is hidden, and the pager
                // still gets an adapter with no pages.
                rootLayout.setVisibility(View.GONE);
            }
        }
        // 初始化点击事件监听
        updateClickListeners();
        // A supplied adapter is used as is and is not stored in the adapter field. The default
        // adapter is built over pageViews.
        if (vpAdapter == null) {
            adapter = new CarouseVPAdapter(pageViews, context);
            vpAdapter = adapter;
        }
        viewPager.setAdapter(vpAdapter);
        // Restarts auto-paging, so every data change resets the timer.
        setMove();
    }

    /**
     * 为轮播图片设置点击事件监听：clickIndex 为 0 时全部设置，大于 0 时只设置对应的一张
     */
    private void updateClickListeners() {
        if (clickIndex >= 0) {
            // 表示全部点击事件监听
            if (clickIndex == 0) {
                for (View view : pageViews) {
                    view.setOnClickListener(clickListener);
                }
            } else {
                // E.g. clickIndex 2 attaches a listener only to pageViews.get(1). An index past
                // the page count throws IndexOutOfBoundsException.
                pageViews.get(clickIndex - 1).setOnClickListener(clickListener);
            }
        }
    }

    /**
     * 设置默认显示样式
     *
     * @param selectedDrawable      选中小圆点图标Id
     * @param unselectDrawable      未选中的小圆点图标Id
     * @param emptyTipImageDrawable 轮播数据为空时候的提示图片Id
     */
    public void setDefaultImage(int selectedDrawable, int unselectDrawable, int emptyTipImageDrawable) {
        setDefault(selectedDrawable, unselectDrawable, emptyTipImageDrawable, 0);
    }

    /**
     * 默认方法处理
     *
     * @param selectedDrawable      选中图标
     * @param unSelectDrawble       未选中图标
     * @param emptyTipImageDrawable 异常提示图片
     * @param pageShiftInterval     轮播时间（秒）
     */
    public void setDefault(int selectedDrawable, int unSelectDrawble, int emptyTipImageDrawable, int pageShiftInterval) {
        // Each value that is 0 or negative keeps the current setting. E.g. setDefaultImage passes
        // interval 0, so the auto-paging period is left as it was.
        this.selectedDrawable = selectedDrawable > 0 ? selectedDrawable : this.selectedDrawable;
        this.unselectedDrawable = unSelectDrawble > 0 ? unSelectDrawble : this.unselectedDrawable;
        this.emptyDrawable = emptyTipImageDrawable > 0 ? emptyTipImageDrawable : this.emptyDrawable;
        this.moveInterval = pageShiftInterval > 0 ? pageShiftInterval : this.moveInterval;
    }

    /**
     * 设置轮播图片点击事件监听
     *
     * @param index    0 表示全部图片，大于 0 表示第 index 张图片
     * @param callback 点击回调
     */
    public CarouselRelativeLayout setClickCallback(int index, OnPageClickListener callback) {
        this.clickIndex = index;
        this.callback = callback;
        return this;
    }

    private Runnable moveTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the scheduler thread, so it only sends a message, and the pager is moved in
            // handleMessage on the handler's thread.
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Created with the no-arg constructor, so it is bound to the looper of the thread that
     * constructs this view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Requests the item after the pager's current adapter position.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    };

    /**
     * 初始化轮播方式（注意 ：必须大于0才会执行轮播方法）
     */
    public void setMove() {
        // With moveInterval 0, nothing is scheduled and an existing scheduler is left as it is.
        if (moveInterval > 0) {
            if (scheduler == null) {
                // The initial delay and the period are both moveInterval seconds. E.g. with 3, the
                // first move comes after 3 s and then every 3 s.
                scheduler = Executors.newSingleThreadScheduledExecutor();
                // 定时执行轮播任务
                scheduler.scheduleAtFixedRate(moveTask, moveInterval, moveInterval, TimeUnit.SECONDS);
            } else {
                // The previous scheduler is shut down and replaced, so only one fixed-rate task
                // runs, also after setStop.
                scheduler.shutdownNow();
                scheduler = Executors.newSingleThreadScheduledExecutor();
                scheduler.scheduleAtFixedRate(moveTask, moveInterval, moveInterval, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 停止图片轮播
     */
    public void setStop() {
        if (scheduler != null) {
            // Paging resumes only when setMove runs again, including through setImageData.
            scheduler.shutdownNow();
        }
    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                // E.g. setClickCallback(3, cb) reports index 2 for that page. With 0, it reports
                // the dot index of the visible page.
                callback.onPageClick(clickIndex != 0 ? clickIndex - 1 : currentPage);
            }
        }
    };

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        ImageView[] dots = null;

        public PageChangeListener(ImageView[] imgs) {
            dots = imgs;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            int cnt = dots.length;// 小点的数量
            // The modulo maps any adapter position to a dot index. E.g. with 3 dots, position 7
            // gives page 1.
            currentPage = arg0 % cnt;
            for (int i = 0; i < cnt; i++) {
                if (currentPage != i) {
                    dots[i].setImageResource(unselectedDrawable);
                } else {
                    dots[i].setImageResource(selectedDrawable);// 选中的小圆点
                }
            }
        }
    }
}
