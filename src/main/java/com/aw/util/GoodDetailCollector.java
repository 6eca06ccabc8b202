/*
 * Keeps a static list of open goods-detail activities, capped at three entries.
 */
package com.aw.util;

import com.shop.activity.GoodsDetailActivity;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理商品详情Activity，最多保留3个
 */
public class GoodDetailCollector {

    private final static List<GoodsDetailActivity> LIST = new ArrayList<>();

    private GoodDetailCollector() {
    }

    public static void add(GoodsDetailActivity detailActivity) {
        LIST.add(detailActivity);
        // When a fourth arrives, the oldest, at index 0, is finished and dropped, so the list
        // stays in opening order.
        if (LIST.size() > 3) {
            LIST.get(0).finish();
            LIST.remove(0);
        }
    }

    public static void destroy(GoodsDetailActivity mDetailActivity) {
        // Removes by equality; an activity that was already evicted is not found, and the list is
        // unchanged.
        LIST.remove(mDetailActivity);
    }

    private static void show() {
        LogUtils.i("数目"+LIST.size());
    }

}
