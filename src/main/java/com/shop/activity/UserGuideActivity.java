/*
 * Shows a user guide as a carousel of three drawable images with selected and unselected page
 * dots; tapping the last image opens MainTabsActivity.
 */
package com.shop.activity;

import android.os.Bundle;

import com.aw.MyActivity;
import com.aw.R;
import com.aw.view.custom.CarouselRelativeLayout;

/**
 * 用户引导页面
 */
public class UserGuideActivity extends MyActivity implements CarouselRelativeLayout.OnPageClickListener{

    Object[] guideImages;
    CarouselRelativeLayout carousel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置显示界面
        setContentView(R.layout.activity_userguide);
        initCarousel();
    }

    private void initCarousel() {

        // The boxed resource ids go into an Object array for setImages, and the array's length
        // also decides which page counts as the last.
        guideImages = new Integer[]{R.drawable.sl_start1, R.drawable.sl_start2, R.drawable.sl_start3};

        carousel = (CarouselRelativeLayout) findViewById(R.id.carousel_rl);
        carousel.setClickCallback(0, this);
        carousel.setDefaultImage(R.drawable.circle_selected, R.drawable.circle_unselected, R.drawable.circle_unselected);
        carousel.setImages(true, guideImages);
    }

    /**
     * With three images, the last position is 2, so only a tap on the third image leaves the
     * guide; taps on pages 0 and 1 do nothing.
     */
    @Override
    public void onPageClick(int position) {
        // When the last page is reached, jump to MainTabsActivity
        if (position == guideImages.length - 1) {
            openActivity(this, MainTabsActivity.class, true, false);
        }
    }
}
