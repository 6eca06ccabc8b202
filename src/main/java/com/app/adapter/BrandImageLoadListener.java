/*
 * Shows the preview image for one AwHomeBrandAdapter row and drops results that arrive after the
 * holder has been bound to a newer load. Each new listener records a fresh token for its holder in
 * a shared WeakHashMap. The failure and completion callbacks act only while their own token is
 * still the latest, so a slow earlier load cannot overwrite a newer image.
 */
package com.app.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.aw.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BrandImageLoadListener implements ImageLoadingListener {
    final AwHomeBrandAdapter adapter;
    final AwHomeBrandAdapter.BrandViewHolder holder;

    // Latest load token per holder; an older listener's result is ignored once the holder is rebound.
    private static final Map<AwHomeBrandAdapter.BrandViewHolder, Object> latestTokens = new WeakHashMap<>();
    private final Object token = new Object();

    BrandImageLoadListener(AwHomeBrandAdapter adapter, AwHomeBrandAdapter.BrandViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
        latestTokens.put(holder, token);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // This is an identity comparison: every token is a distinct Object, so only the listener
        // most recently built for this holder passes.
        if (latestTokens.get(holder) != token) {
            return;
        }
        this.holder.brandPreview.setImageResource(R.drawable.iv_home_loading_failure);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (latestTokens.get(holder) != token) {
            return;
        }
        this.holder.brandPreview.setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
