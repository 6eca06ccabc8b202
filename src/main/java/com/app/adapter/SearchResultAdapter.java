/*
 * A BrandDetailAdapter that adds nothing, passing the context and BrandGoodsBean results straight
 * to it.
 */
package com.app.adapter;

import android.content.Context;

import com.aw.bean.BrandGoodsBean;

import java.util.List;

public class SearchResultAdapter extends BrandDetailAdapter {

    public SearchResultAdapter(Context context, List<BrandGoodsBean.Result> data) {
        super(context, data);
    }
}
