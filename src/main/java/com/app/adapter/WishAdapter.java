/*
 * 愿望单 list that reuses BrandDetailAdapter unchanged and only passes its constructor arguments
 * through.
 */
package com.app.adapter;

import android.content.Context;

import com.aw.bean.BrandGoodsBean;

import java.util.List;

/**
 * 愿望单适配器
 */
public class WishAdapter extends BrandDetailAdapter {
    public WishAdapter(Context context, List<BrandGoodsBean.Result> goodsResult) {
        super(context, goodsResult);
    }
}
