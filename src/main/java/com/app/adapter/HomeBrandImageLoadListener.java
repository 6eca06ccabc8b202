/*
 * Loads a brand image into a recycled row only if the row has not been rebound since the load
 * began. Each listener gets a fresh token, which the constructor stores as the holder's latest in
 * a map shared by all instances. The failure and complete callbacks compare tokens by identity and
 * drop stale results.
 */
package com.app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.aw.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class HomeBrandImageLoadListener implements ImageLoadingListener{

    final HomeBrandAdapter adapter;
    final HomeBrandAdapter.BrandViewHolder holder;

    // Latest load token per holder; an older listener's result is ignored once the holder is rebound.
    private static final Map<HomeBrandAdapter.BrandViewHolder, Object> latestTokens = new WeakHashMap<>();
    private final Object token = new Object();

    HomeBrandImageLoadListener(HomeBrandAdapter adapter, HomeBrandAdapter.BrandViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
        latestTokens.put(holder, token);
    }

    @Override
    public void onLoadingStarted(String s, View view){

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason){
        // Example: a holder bound to image A and then to B holds B's token, so A's late callback
        // returns here and cannot overwrite B.
        if (latestTokens.get(holder) != token) {
            return;
        }
        holder.imageView.setImageResource(R.drawable.iv_home_loading_failure);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap){
        if (latestTokens.get(holder) != token) {
            return;
        }
        holder.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view){

    }
}
