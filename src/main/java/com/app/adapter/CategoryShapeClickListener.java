package com.app.adapter;

import android.view.View;

class CategoryShapeClickListener implements View.OnClickListener {
    final CategoryShapeAdapter adapter;
    final CategoryShapeAdapter.CategoryViewHolder holder;
    final int position;
    CategoryShapeClickListener(CategoryShapeAdapter adapter,CategoryShapeAdapter.CategoryViewHolder holder,int position){
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Reports categoryText rather than the row view; itemClickListener has to be set before
        // any tap.
        adapter.itemClickListener.onItemClick(holder.categoryText, position);
    }
}
