/*
 * Reuses BrandDetailAdapter as it stands, passing the context and brand goods results to its
 * constructor.
 */
package com.app.adapter;

import android.content.Context;

import com.aw.bean.BrandGoodsBean;

import java.util.ArrayList;

public class FashionWearAdapter extends BrandDetailAdapter {

    public FashionWearAdapter(Context context, ArrayList<BrandGoodsBean.Result> results) {
        super(context, results);
    }
}
