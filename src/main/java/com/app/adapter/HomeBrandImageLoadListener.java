package com.app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.aw.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HomeBrandImageLoadListener implements ImageLoadingListener{

    final HomeBrandAdapter adapter;
    final HomeBrandAdapter.BrandViewHolder holder;

    HomeBrandImageLoadListener(HomeBrandAdapter adapter, HomeBrandAdapter.BrandViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view){

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason){
        // Writes to the holder's image view, not the view argument, so the result goes to the row
        // bound when this listener was made.
        holder.imageView.setImageResource(R.drawable.iv_home_loading_failure);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap){
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view){

    }
}
